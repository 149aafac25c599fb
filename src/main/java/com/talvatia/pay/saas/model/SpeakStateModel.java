/*
 * Persists, as an ObjectBox entity, whether speech may be played for one business action,
 * identified by actionId and a type code. isCanSpeak reads a record: a missing record or a state
 * of "0" allows speaking, and any other state string blocks it.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class SpeakStateModel extends DBBaseModel {
    /**
     * ObjectBox treats an id of 0 as a new object and assigns one on put; both constructors leave
     * it at 0.
     */
    @Id
    private long id;

    /**
     * 业务id
     */
    private long actionId;

    /**
     * 业务类型 0:扫码 1:门禁
     */
    private int type;

    /**
     * 0:可播放语音 123456...9:次数播放异常
     */
    private String state;

    /**
     * Defaults state to "0", so a freshly created record allows speaking.
     */
    public SpeakStateModel() {
        type = 0;
        state = "0";
    }

    public SpeakStateModel(long actionId, int type, String state) {
        this.actionId = actionId;
        this.type = type;
        this.state = state;
    }

    /**
     * Null-safe: e.g. when no record exists for an action, null is passed and true comes back.
     */
    public static boolean isCanSpeak(SpeakStateModel model) {
        return null == model || "0".equals(model.getState());
    }

    public long getActionId() {
        return actionId;
    }

    public long getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
