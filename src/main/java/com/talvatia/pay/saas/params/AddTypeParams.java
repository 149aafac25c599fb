/*
 * Request parameters for adding a type. The constructor sets the action code, reserve1 and type
 * name, and menuIds and pid are optional. Extra key-value entries come from BaseParams.
 */
package com.talvatia.pay.saas.params;

public class AddTypeParams extends BaseParams {
    public String menuIds;
    /**
     * pid starts null and has no setter, so callers must assign the public field directly.
     */
    public Long pid=null;

    public void setMenuIds(String menuIds) {
        this.menuIds = menuIds;
    }

    /**
     * This is the only constructor, so every instance begins with actonCode, reserve1 and typeName
     * from the caller. menuIds and pid start null.
     */
    public AddTypeParams(String actonCode, String reserve1, String typeName) {
        this.actonCode = actonCode;
        this.reserve1 = reserve1;
        this.typeName = typeName;
    }

    private String actonCode;

    public String getActonCode() {
        return actonCode;
    }

    public void setActonCode(String actonCode) {
        this.actonCode = actonCode;
    }

    private String reserve1;

    public String getMenuIds() {
        return menuIds;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getTypeName() {
        return typeName;
    }


    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    private String typeName;
}
