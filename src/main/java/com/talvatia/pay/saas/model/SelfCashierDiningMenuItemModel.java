/*
 * Holds display settings for one menu entry. Each boolean helper returns true only when its string
 * flag equals "01", so null or any other value reads false.
 */
package com.talvatia.pay.saas.model;

public class SelfCashierDiningMenuItemModel {
        public String bgColor;
        public String customIcon;
        public String isShowIcon;
        public String isShowMenu;
        public String name;
        public String picUrl;
        public String textColor;
        public String title;

        public boolean isShow(){
            return "01".equals(isShowMenu);
        }

        public boolean showIcon(){
            return "01".equals(isShowIcon);
        }

        public boolean useCustomIcon(){
            return "01".equals(customIcon);
        }

}
