/*
 * Verification menu entry whose menuType code picks the check it triggers: "03" for a password
 * check, "06" for a store confirmation.
 */
package com.talvatia.pay.saas.model;

/**
 * 验证菜单
 */
public class VerifyMenuModel extends BaseModel {
    private String menuId;// 菜单id
    private String menuType;// 菜单类型 03 验证密码 06 门店确认
    private String menuName;// 菜单名称

    public VerifyMenuModel(String menuId, String menuType, String menuName) {
        this.menuId = menuId;
        this.menuType = menuType;
        this.menuName = menuName;
    }

    /**
     * Starts every field as an empty string, so the getters never return null unless a setter
     * stores one.
     */
    public VerifyMenuModel() {
        menuId = "";
        menuType = "";
        menuName = "";
    }

    /**
     * Exact string match, so at most one of isShopConfirm and isVerifyPwd is true, and a null or
     * other code makes both false.
     */
    public boolean isShopConfirm() {
        return "06".equals(menuType);
    }

    public boolean isVerifyPwd() {
        return "03".equals(menuType);
    }

    /**
     * @return the menuId 菜单id
     */
    public String getMenuId() {
        return menuId;
    }

    /**
     * @return the menuName 菜单名称
     */
    public String getMenuName() {
        return menuName;
    }

    /**
     * @return the menuType 菜单类型
     */
    public String getMenuType() {
        return menuType;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

}
