/*
 * Holds the result of one numbered round: both players' scores and the winner's name, with plain
 * getters and setters and no rules tying the winner to the scores.
 */
package com.talvatia.pay.saas.model;

public class RoundRecord {
  // 轮次编号
  private int roundNumber;
  private int player1Score;
  private int player2Score;
  private String winnerName;

  // 构造函数
  public RoundRecord() {}

  /**
   * Stores the values unchecked; the no-arg constructor leaves the number and both scores at 0 and
   * winnerName null until the setters fill them.
   */
  public RoundRecord(int roundNumber, int player1Score, int player2Score, String winnerName) {
    this.roundNumber = roundNumber;
    this.player1Score = player1Score;
    this.player2Score = player2Score;
    this.winnerName = winnerName;
  }

  // Getter和Setter方法
  public int getPlayer1Score() {
    return player1Score;
  }

  public int getPlayer2Score() {
    return player2Score;
  }

  public int getRoundNumber() {
    return roundNumber;
  }

  public String getWinnerName() {
    return winnerName;
  }

  public void setPlayer1Score(int player1Score) {
    this.player1Score = player1Score;
  }

  public void setPlayer2Score(int player2Score) {
    this.player2Score = player2Score;
  }

  public void setRoundNumber(int roundNumber) {
    this.roundNumber = roundNumber;
  }

  public void setWinnerName(String winnerName) {
    this.winnerName = winnerName;
  }
}
