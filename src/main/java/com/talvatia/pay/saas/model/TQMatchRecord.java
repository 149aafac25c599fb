/*
 * Holds one two-player match record with each side's name, score and wins, plus a rule type, round
 * count, timestamp and table id, on top of DBBaseModel. Per-round details are kept only as JSON
 * text in roundRecordsJson. getRoundRecordList and setRoundRecordList convert between that text
 * and a List<RoundRecord> using Gson, while getRoundRecordsJson and setRoundRecordsJson read and
 * write the raw text directly.
 */
package com.talvatia.pay.saas.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：台球比赛记录
 */
public class TQMatchRecord extends DBBaseModel {
    /**
     * A primitive long, so a record whose id was never set reports 0 rather than null.
     */
    private long id;

    private String player1Name;
    private int player1Score;
    private int player1Wins;

    private String player2Name;
    private int player2Score;
    private int player2Wins;

    private String ruleType;
    private int totalRounds;
    private String roundRecordsJson;           // 存储JSON字符串

    private long timestamp;
    private long tableId;

    /**
     * Parses the text again on each call, so editing the returned list leaves the record unchanged
     * until the list is passed back to setRoundRecordList. Null or empty text yields a new empty
     * list. Text that is not valid JSON makes Gson throw. The JSON literal null makes Gson return
     * null instead of a list.
     */
    public List<RoundRecord> getRoundRecordList() {
        if (roundRecordsJson != null && !roundRecordsJson.isEmpty()) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<RoundRecord>>(){}.getType();
            return gson.fromJson(roundRecordsJson, listType);
        }
        return new ArrayList<>();
    }

    /**
     * Null clears the text to null, while an empty list is stored as "[]". Either way,
     * getRoundRecordList later returns an empty list.
     */
    public void setRoundRecordList(List<RoundRecord> list) {
        if (list == null) {
            this.roundRecordsJson = null;
        } else {
            Gson gson = new Gson();
            this.roundRecordsJson = gson.toJson(list);
        }
    }

    /**
     * Implements DBBaseModel's id accessor by returning the primitive field directly.
     */
    @Override
    public long getId() {
        return id;
    }

    public String getPlayer1Name() {
        return player1Name;
    }

    public int getPlayer1Score() {
        return player1Score;
    }

    public int getPlayer1Wins() {
        return player1Wins;
    }

    public String getPlayer2Name() {
        return player2Name;
    }

    public int getPlayer2Score() {
        return player2Score;
    }

    public int getPlayer2Wins() {
        return player2Wins;
    }

    public String getRoundRecordsJson() {
        return roundRecordsJson;
    }

    public String getRuleType() {
        return ruleType;
    }

    public long getTableId() {
        return tableId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTotalRounds() {
        return totalRounds;
    }

    public void setId(long id){
        this.id = id;
    }

    public void setPlayer1Name(String player1Name) {
        this.player1Name = player1Name;
    }

    public void setPlayer1Score(int player1Score) {
        this.player1Score = player1Score;
    }

    public void setPlayer1Wins(int player1Wins) {
        this.player1Wins = player1Wins;
    }

    public void setPlayer2Name(String player2Name) {
        this.player2Name = player2Name;
    }

    public void setPlayer2Score(int player2Score) {
        this.player2Score = player2Score;
    }

    public void setPlayer2Wins(int player2Wins) {
        this.player2Wins = player2Wins;
    }

    public void setRoundRecordsJson(String roundRecordsJson) {
        this.roundRecordsJson = roundRecordsJson;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalRounds(int totalRounds) {
        this.totalRounds = totalRounds;
    }
}
