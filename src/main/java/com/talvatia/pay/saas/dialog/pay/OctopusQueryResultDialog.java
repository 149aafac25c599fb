/*
 * Builds and shows a near-full-screen list dialog for an Octopus card query, in one of two modes
 * chosen by the RECORDS flag in the arguments. forRecords flattens a card's ID, balance, scanning
 * device and up to four transaction logs into a Bundle of string rows, while forDiscounts stores a
 * list of text lines; both go through create, which sets the Bundle as fragment arguments.
 * initView reads the same keys back, sets the title and empty-list text for the mode, and binds
 * either a SimpleAdapter over record maps or an ArrayAdapter over discount lines.
 */
package com.talvatia.pay.saas.dialog.pay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.fragment.BaseDialogFragment;
import com.talvatia.pay.saas.jarmodel.OctopusCardInfo;
import com.talvatia.pay.saas.jarmodel.OctopusRecordModel;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OctopusQueryResultDialog extends BaseDialogFragment {
    private static final String RECORDS = "records";
    private static final String ROWS = "rows";
    private static final String SAME_DEVICE_MARKER = "sameDeviceMarker";
    /**
     * Upper bound on transaction rows kept by forRecords; extra logs are dropped, not paged.
     */
    private static final int MAX_RECORD_COUNT = 4;
    /**
     * Keys shared by the row Bundles and the record maps; their order matches the view IDs passed
     * to the SimpleAdapter in initView, so reordering them changes which text lands in which view.
     */
    private static final String[] FIELDS = {"amount", "device", "merchant", "time"};

    public static OctopusQueryResultDialog forRecords(OctopusCardInfo cardInfo) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(RECORDS, true);
        bundle.putLong("cardId", cardInfo.getCardId());
        bundle.putString("deviceId", cardInfo.getDeviceId());
        bundle.putBoolean("hideBalance", cardInfo.isHideBalance());
        bundle.putString("balance", cardInfo.getRemainingValueStr());
        ArrayList<Bundle> rows = new ArrayList<>();
        if (cardInfo.getTransactionLogs() != null) {
            for (OctopusRecordModel model : cardInfo.getTransactionLogs()) {
                // The limit is checked before the null skip, so null logs never use up a slot:
                // with six logs where the second is null, the first, third, fourth and fifth are
                // kept.
                if (rows.size() >= MAX_RECORD_COUNT) {
                    break;
                }
                if (model == null) continue;
                Bundle row = new Bundle();
                row.putString(FIELDS[0], model.getAmountStr());
                row.putString(FIELDS[1], model.getMachineId());
                row.putString(FIELDS[2], model.getSpNameDisplay());
                row.putString(FIELDS[3], model.getDateTimeStr());
                rows.add(row);
            }
        }
        bundle.putParcelableArrayList(ROWS, rows);
        return create(bundle);
    }

    public static OctopusQueryResultDialog forDiscounts(List<String> text) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ROWS, new ArrayList<>(text));
        return create(bundle);
    }

    private static OctopusQueryResultDialog create(Bundle bundle) {
        OctopusQueryResultDialog dialog = new OctopusQueryResultDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int contentViewId() {
        return R.layout.dialog_octopus_query_result;
    }

    @Override
    protected void initView() {
        // Missing arguments fall back to an empty Bundle, which reads as discount mode with no
        // rows and shows the empty view.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        boolean records = bundle.getBoolean(RECORDS);
        ((TextView) findViewById(R.id.octopusTitle)).setText(I18nUtils.getString(records ? R.string.octopus_transaction_records : R.string.octopus_discount_query));
        View panel = findViewById(R.id.octopusPanel);
        ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
        // The panel takes 90% of screen width and 85% of screen height; on a 1080 x 1920 screen
        // that is 972 x 1632 px.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9f);
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85f);
        panel.setLayoutParams(layoutParams);
        findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        ListView listView = (ListView) findViewById(R.id.octopusList);
        TextView empty = (TextView) findViewById(R.id.octopusEmpty);
        empty.setText(I18nUtils.getString(records ? R.string.octopus_no_records : R.string.octopus_no_discounts));
        listView.setEmptyView(empty);
        if (records) {
            TextView card = (TextView) findViewById(R.id.octopusCard);
            card.setVisibility(View.VISIBLE);
            card.setText(I18nUtils.getString(R.string.octopus_card_number) + bundle.getLong("cardId"));
            TextView balance = (TextView) findViewById(R.id.octopusBalance);
            balance.setVisibility(bundle.getBoolean("hideBalance") ? View.GONE : View.VISIBLE);
            balance.setText(I18nUtils.getString(R.string.octopus_card_balance) + bundle.getString("balance", ""));
            ArrayList<Bundle> rows = bundle.getParcelableArrayList(ROWS);
            List<Map<String, String>> data = new ArrayList<>();
            String scanDevice = bundle.getString("deviceId", "");
            if (rows != null) {
                for (Bundle row : rows) {
                    Map<String, String> item = new HashMap<>();
                    for (String f : FIELDS) {
                        // Absent fields become empty strings, so the adapter never receives null
                        // text.
                        item.put(f, row.getString(f, ""));
                    }
                    // Mark with # when the record's device matches the last 4 characters of the scanning device ID
                    item.put(SAME_DEVICE_MARKER, isSameDevice(item.get("device"), scanDevice) ? "#" : "");
                    // The prefixes are added only after the marker is computed, because
                    // isSameDevice needs the bare device value; prefixing first would make every
                    // comparison fail the four-character check.
                    item.put("amount", I18nUtils.getString(R.string.octopus_amount) + item.get("amount"));
                    item.put("device", I18nUtils.getString(R.string.octopus_device_number) + item.get("device"));
                    data.add(item);
                }
            }
            listView.setAdapter(new SimpleAdapter(requireContext(), data, R.layout.item_octopus_record, new String[]{SAME_DEVICE_MARKER, FIELDS[0], FIELDS[1], FIELDS[2], FIELDS[3]}, new int[]{R.id.sameDeviceMarkerTv, R.id.amountTv, R.id.deviceTv, R.id.accountTypeTv, R.id.timeTv}));
        } else {
            ArrayList<String> discounts = bundle.getStringArrayList(ROWS);
            listView.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_octopus_discount, R.id.discountInfoTv, discounts == null ? new ArrayList<>() : discounts));
        }
    }

    /**
     * Check if cardDevice (4 characters) matches the last 4 characters of scanDevice, ignoring case
     */
    private static boolean isSameDevice(String cardDevice, String scanDevice) {
        if (cardDevice == null || scanDevice == null) {
            return false;
        }
        String left = cardDevice.trim();
        String right = scanDevice.trim();
        // The record side must be exactly four characters after trimming and the scanning side at
        // least four; for example "ab12" against " XYZAB12 " trims to "XYZAB12", takes the suffix
        // "AB12" and matches ignoring case.
        if (left.length() != 4 || right.length() < 4) {
            return false;
        }
        String suffix = right.substring(right.length() - 4);
        return left.equalsIgnoreCase(suffix);
    }
}
