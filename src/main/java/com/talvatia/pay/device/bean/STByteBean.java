/*
 * Envelope for a raw byte payload. The public constructors fix type 200. copy keeps the source's
 * type and shares the same array rather than duplicating it.
 */
package com.talvatia.pay.device.bean;

public class STByteBean extends STBaseBean<byte[]> {

    public STByteBean() {
        super(200);
    }

    private STByteBean(int type) {
        super(type);
    }

    private STByteBean(int type, byte[] t) {
        super(type, t);
    }

    public STByteBean(byte[] t) {
        super(200, t);
    }

    public static STByteBean copy(STByteBean b){
        return new STByteBean(b.getType(), b.getT());
    }
}
