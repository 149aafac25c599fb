/*
 * Holds a product's sale-time window, stored as id, goodsId and one json string, and unpacks that
 * string into hour and date bounds, allowed weekdays, extra hour ranges and a hasExpire flag.
 * setJson stores the text and parses it at once, so the unpacked fields follow the last json
 * given. The single-field setters change only their own field and leave json as it is, so a later
 * parse overwrites them.
 */
package com.talvatia.pay.saas.jarmodel;

import com.talvatia.pay.saas.model.DBBaseModel;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductExpireModel extends DBBaseModel {
    private long id;

    /**
     * With both flags false, a Gson instance that honours Expose leaves this field and the ones
     * marked the same way out of both reading and writing.
     */
    @Expose(serialize = false, deserialize = false)
    private long goodsId;

    @Expose(serialize = false, deserialize = false)
    private String json;//将其他参数封装到json当中

    @Expose(serialize = false, deserialize = false)
    private String startHours;//有效的开始时间

    @Expose(serialize = false, deserialize = false)
    private List<String> moreHoursList;//多段营业时间段

    @Expose(serialize = false, deserialize = false)
    private String endHours;//有效的结束时间

    @Expose(serialize = false, deserialize = false)
    private String startTm;//有效的开始日期

    @Expose(serialize = false, deserialize = false)
    private String endTm;//有效的结束日期

    @Expose(serialize = false, deserialize = false)
    private List<Integer> dayOfWeekArray;//有效的星期

    @Expose(serialize = false, deserialize = false)
    private boolean hasExpire;//是否设置了售卖时间

    public ProductExpireModel() {
    }

    public void setJson(String json){
        this.json = json;
        // Parsing right away keeps the derived fields in step with the new text.
        parseWithJSON();
    }

    @Override
    public void parseWithJSON() {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only a value whose string form is "1" counts; a missing key gives "" and so false.
            hasExpire = "1".equals(jsonObject.optString("hasExpire"));
            // optString gives "" for missing keys, so these bounds are never null after a
            // successful parse.
            startHours = jsonObject.optString("startHours");
            endHours = jsonObject.optString("endHours");
            startTm = jsonObject.optString("startTm");
            endTm = jsonObject.optString("endTm");
            // Always a fresh non-null list, so a missing key leaves it empty rather than null.
            dayOfWeekArray = new ArrayList<>(7);
            try {
                JSONArray arr = jsonObject.optJSONArray("dayOfWeekArray");
                if(arr != null){
                    for(int i = 0; i < arr.length(); ++i) {
                        // optInt gives 0 for elements that cannot be read as numbers.
                        dayOfWeekArray.add(arr.optInt(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stays null when the key is absent, so null means no extra ranges, while an empty
            // list means the array was present but empty.
            moreHoursList = null;
            try {
                JSONArray arr = jsonObject.optJSONArray("moreHoursList");
                if(arr != null){
                    moreHoursList = new ArrayList<>(arr.length());
                    for(int i = 0; i < arr.length(); ++i) {
                        moreHoursList.add(arr.optString(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Reached for null or malformed json; every field falls back to defaults that describe
            // no sale time being set.
            e.printStackTrace();
            hasExpire = false;
            startHours = "";
            endHours = "";
            startTm = "";
            endTm = "";
            dayOfWeekArray = new ArrayList<>(7);
            moreHoursList = null;
        }
    }

    public List<Integer> getDayOfWeekArray() {
        return dayOfWeekArray;
    }

    public String getEndHours() {
        return endHours;
    }

    public String getEndTm() {
        return endTm;
    }

    public long getGoodsId() {
        return goodsId;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public List<String> getMoreHoursList() {
        return moreHoursList;
    }

    public String getStartHours() {
        return startHours;
    }

    public String getStartTm() {
        return startTm;
    }

    public boolean isHasExpire() {
        return hasExpire;
    }

    public void setDayOfWeekArray(List<Integer> dayOfWeekArray) {
        this.dayOfWeekArray = dayOfWeekArray;
    }

    public void setEndHours(String endHours) {
        this.endHours = endHours;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setHasExpire(boolean hasExpire) {
        this.hasExpire = hasExpire;
    }

    public void setStartHours(String startHours) {
        this.startHours = startHours;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }
}
