/*
 * Settings for the table-picking dialog. dialogType picks one of the DiglogType modes. The object
 * also carries table and area lists, the current table, a count, selection flags and the desk
 * states to show.
 */
package com.talvatia.pay.saas.params;

import com.talvatia.pay.saas.model.DeskAreaModel;
import com.talvatia.pay.saas.model.DeskInfoModel;

import java.util.List;

public class InitDiglogParams {
    /**
     * Plain int constants 0 to 6 for dialogType. The field is an int, so it also accepts values
     * outside this set.
     */
    public interface DiglogType {
        int SHOW_ALL = 0;
        int CHANGE_TABLE = 1;
        int MEGER_ODER = 2;
        int DISH_CHANGE_TABLE = 3;
        int DESK_CLONE = 4;
        int WEB_APP = 5;
        int TQ_BIND_TABLE = 6;
    }

    public List<DeskInfoModel> deskList;
    public List<DeskAreaModel> deskTypelList;
    public DeskInfoModel currentModel = null;
    /**
     * 是否拆分点菜
     */
    public boolean isPartCount = false;
    public double count = 0;
    public String str = "";
    public boolean isBatch = false;
    public boolean canMoreSelect = false;
    public boolean needShowMoney = true;
    /**
     * 弹窗类型，取值见 DiglogType
     */
    public int dialogType;
    private String[] deskStatus;

    /**
     * The only constructor, so the dialog type and desk states are fixed at creation. Every other
     * field starts at its declared default.
     */
    public InitDiglogParams(int dialogType, String[] deskStatus) {
        this.dialogType = dialogType;
        this.deskStatus = deskStatus;
    }

    /**
     * Drops the lists, current table, desk states and str, and sets count to 0. The flags and
     * dialogType keep their values. str becomes null here even though it starts as "".
     */
    public void clear() {
        count = 0;
        deskTypelList = null;
        deskList = null;
        deskStatus = null;
        currentModel = null;
        str = null;
    }

    public String[] getDeskStatus() {
        return deskStatus;
    }

    /**
     * Varargs form. setDeskStatus("a", "b") stores a two-element array, and a call with no
     * arguments stores an empty array rather than null.
     */
    public void setDeskStatus(String... deskStatus) {
        this.deskStatus = deskStatus;
    }
}
