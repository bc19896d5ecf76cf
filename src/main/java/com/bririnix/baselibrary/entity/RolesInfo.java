/*
 * Plain bean that carries the game's role to the role submit and to pay: zone, role, level, VIP,
 * balance, guild and submit type. Every field is a String with a bare getter and setter and no
 * checks, so numbers such as level arrive as text.
 */
package com.bririnix.baselibrary.entity;

public class RolesInfo {
    /**
     * The tests show this reaching the channel role as its server id.
     */
    private String zoneId;
    private String zoneName;
    private String roleName;
    /**
     * The tests show this reaching the channel role as its game role id, and Payment's last role
     * after a pay.
     */
    private String roleId;
    private String leval;
    private String vipLevel;
    private String balance;
    private String guildName;
    /**
     * Per the tests, "3" gives the channel's role flag false, while "1" gives true.
     */
    private String submitType;

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getLeval() {
        return leval;
    }

    public void setLeval(String leval) {
        this.leval = leval;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }
}
