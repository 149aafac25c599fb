/*
 * Shared constants for the newer print templates: separator and label-point strings, and three
 * lists of field keys grouped as QR-code, barcode and logo fields. It also inherits the ticket
 * template type codes declared in `DataConstants.TicketTemplateType`.
 */
package com.talvatia.pay.saas.print.template;

import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.constants.FieldKeyNew;

import java.util.Arrays;
import java.util.List;

public interface TemplateTypeNew extends DataConstants.TicketTemplateType {

    String PRINT_NOR_PRE = ".";
    String PRINT_PCK_PRE = ".";
    String PRINT_PCK = "—";
    String POINT = "：";

    /**
     * `Arrays.asList` gives fixed-size lists. `add` or `remove` on these shared constants throws
     * `UnsupportedOperationException`.
     */
    List<String> QrKeyList = Arrays.asList(FieldKeyNew.mchntQRCode.key,
            FieldKeyNew.payQRCode.key,
            FieldKeyNew.billQRCode.key,
            FieldKeyNew.integralQrCode.key,
            FieldKeyNew.tableQrCodeUrl.key,
            FieldKeyNew.mealQrCode.key);

    List<String> BarcodeKeyList = Arrays.asList(FieldKeyNew.orderBarCode.key,
            FieldKeyNew.thirdOrderBarCode.key,
            FieldKeyNew.goodsBarCode.key,
            FieldKeyNew.kdsMealBarCode.key,
            FieldKeyNew.mealBarCode.key);

    List<String> LogoKeyList = Arrays.asList(FieldKeyNew.mchntLogo.key,
            FieldKeyNew.shopLogo.key);

}
