/*
 * Splits a member's local times cards into usable and unusable lists for display.
 * getUsableCardList copies the cards whose isNoUse is false into the reused uselist.
 * getUnusableCardList keeps only the unusable entries whose timesCardId matches no usable card,
 * rebuilding the usable list while it checks.
 */
package com.talvatia.pay.saas.model.vip;

import com.talvatia.pay.saas.jarmodel.member.LocalTimesCardInfo;
import com.talvatia.pay.saas.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class UserCardModel extends BaseModel {
    private List<LocalTimesCardInfo> usableCardList = new ArrayList<>();
    public List<LocalTimesCardInfo> unusableCardList = new ArrayList<>();
    List<LocalTimesCardInfo> list = new ArrayList<>();
    List<LocalTimesCardInfo> uselist = new ArrayList<>();

    public List<LocalTimesCardInfo> getUsableCardList() {
        // The same list instance is cleared and refilled on every call, so a list returned earlier
        // changes when this runs again.
        uselist.clear();

        for (LocalTimesCardInfo card : usableCardList) {
            if (card.isNoUse()) {
                continue;
            }
            uselist.add(card);
        }

        return uselist;
    }

    public List<LocalTimesCardInfo> getUnusableCardList() {
        list.clear();

        if(list.isEmpty()){
            for (LocalTimesCardInfo cardUnuse : unusableCardList) {
                boolean isFound = false;
                for (LocalTimesCardInfo cardUse : getUsableCardList()) {
                    if (cardUse.isNoUse()) {
                        break;
                    }

                    // Matching is by timesCardId only, so an unusable entry is hidden whenever any
                    // usable card has the same id.
                    if (cardUnuse.getTimesCardId() == cardUse.getTimesCardId()) {
                        isFound = true;
                        break;
                    }
                }

                if (!isFound) {
                    list.add(cardUnuse);
                }
            }
        }

        return list;
    }

}
