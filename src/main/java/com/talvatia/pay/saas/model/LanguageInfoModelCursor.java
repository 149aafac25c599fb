/*
 * Writes LanguageInfoModel objects into ObjectBox storage. put sends the twenty-one language
 * strings to the native cursor four at a time. A final call then carries the last string,
 * relateId, relateParentId and type together with the object's id, and returns the id the store
 * keeps, which is copied back onto the object. The property ids come from LanguageInfoModel_
 * metadata, and Factory is what ObjectBox calls to make a cursor for a transaction.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * LanguageInfoModel 's cursor
 *
 */
public final class LanguageInfoModelCursor extends Cursor<LanguageInfoModel> {

    private static final LanguageInfoModel_.LanguageInfoModelIdGetter ID_GETTER = LanguageInfoModel_.__ID_GETTER;

    /**
     * Property ids are read once from LanguageInfoModel_ when this class initializes; each tells
     * the native calls which column a value belongs to.
     */
    private final static int __ID_type = LanguageInfoModel_.type.id;
    private final static int __ID_relateId = LanguageInfoModel_.relateId.id;
    private final static int __ID_relateParentId = LanguageInfoModel_.relateParentId.id;
    private final static int __ID_zh = LanguageInfoModel_.zh.id;
    private final static int __ID_hk = LanguageInfoModel_.hk.id;
    private final static int __ID_en = LanguageInfoModel_.en.id;
    private final static int __ID_th = LanguageInfoModel_.th.id;
    private final static int __ID_ja = LanguageInfoModel_.ja.id;
    private final static int __ID_in = LanguageInfoModel_.in.id;
    private final static int __ID_kr = LanguageInfoModel_.kr.id;
    private final static int __ID_hu = LanguageInfoModel_.hu.id;
    private final static int __ID_ru = LanguageInfoModel_.ru.id;
    private final static int __ID_ms = LanguageInfoModel_.ms.id;
    private final static int __ID_vi = LanguageInfoModel_.vi.id;
    private final static int __ID_si = LanguageInfoModel_.si.id;
    private final static int __ID_ta = LanguageInfoModel_.ta.id;
    private final static int __ID_ug = LanguageInfoModel_.ug.id;
    private final static int __ID_fr = LanguageInfoModel_.fr.id;
    private final static int __ID_es = LanguageInfoModel_.es.id;
    private final static int __ID_de = LanguageInfoModel_.de.id;
    private final static int __ID_uz = LanguageInfoModel_.uz.id;
    private final static int __ID_pt = LanguageInfoModel_.pt.id;
    private final static int __ID_bn = LanguageInfoModel_.bn.id;
    private final static int __ID_km = LanguageInfoModel_.km.id;

    public LanguageInfoModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LanguageInfoModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LanguageInfoModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(LanguageInfoModel entity) {
        String zh = entity.getZh();
        // A null string gets property id 0 instead of its real id, which tells the native call to
        // skip that slot, so nulls are not written as values.
        int zhId = zh != null ? __ID_zh : 0;
        String hk = entity.getHk();
        int hkId = hk != null ? __ID_hk : 0;
        String en = entity.getEn();
        int enId = en != null ? __ID_en : 0;
        String th = entity.getTh();
        int thId = th != null ? __ID_th : 0;

        // The first call must carry PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE, with 0 in
        // between; five calls of four strings cover twenty of the twenty-one strings, leaving km
        // for the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, zhId, zh, hkId, hk, enId, en, thId, th);

        String ja = entity.getJa();
        int jaId = ja != null ? __ID_ja : 0;
        String in = entity.getIn();
        int inId = in != null ? __ID_in : 0;
        String kr = entity.getKr();
        int krId = kr != null ? __ID_kr : 0;
        String hu = entity.getHu();
        int huId = hu != null ? __ID_hu : 0;

        collect400000(cursor, 0, 0, jaId, ja, inId, in, krId, kr, huId, hu);

        String ru = entity.getRu();
        int ruId = ru != null ? __ID_ru : 0;
        String ms = entity.getMs();
        int msId = ms != null ? __ID_ms : 0;
        String vi = entity.getVi();
        int viId = vi != null ? __ID_vi : 0;
        String si = entity.getSi();
        int siId = si != null ? __ID_si : 0;

        collect400000(cursor, 0, 0, ruId, ru, msId, ms, viId, vi, siId, si);

        String ta = entity.getTa();
        int taId = ta != null ? __ID_ta : 0;
        String ug = entity.getUg();
        int ugId = ug != null ? __ID_ug : 0;
        String fr = entity.getFr();
        int frId = fr != null ? __ID_fr : 0;
        String es = entity.getEs();
        int esId = es != null ? __ID_es : 0;

        collect400000(cursor, 0, 0, taId, ta, ugId, ug, frId, fr, esId, es);

        String de = entity.getDe();
        int deId = de != null ? __ID_de : 0;
        String uz = entity.getUz();
        int uzId = uz != null ? __ID_uz : 0;
        String pt = entity.getPt();
        int ptId = pt != null ? __ID_pt : 0;
        String bn = entity.getBn();
        int bnId = bn != null ? __ID_bn : 0;

        collect400000(cursor, 0, 0, deId, de, uzId, uz, ptId, pt, bnId, bn);

        String km = entity.getKm();
        int kmId = km != null ? __ID_km : 0;

        // Completes the put: entity.getId() is passed so an existing row is replaced, while an id
        // of 0 asks the store for a new one; slots padded with 0 and null carry nothing, and type
        // travels in the third numeric pair beside the two relate ids.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                kmId, km, 0, null, 0,
                null, 0, null,
                __ID_relateId, entity.getRelateId(),
                __ID_relateParentId, entity.getRelateParentId(),
                __ID_type, entity.getType(),
                0, 0, 0, 0,
                0, 0, 0,
                0, 0, 0);


        // Copies the assigned id back so the same object updates that row on its next put rather
        // than inserting again.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Lets ObjectBox build a cursor for a transaction from the native cursor handle it passes in,
     * without knowing this class directly.
     */
    static final class Factory implements CursorFactory<LanguageInfoModel> {
        @Override
        public Cursor<LanguageInfoModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LanguageInfoModelCursor(tx, cursor, boxStore);
        }
    }
}
