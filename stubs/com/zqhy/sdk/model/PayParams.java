// Stand-in for the BTGame channel SDK's pay request.
package com.zqhy.sdk.model;

public class PayParams {
    private String serverid;
    private float amount;
    private String token;
    private String username;
    private String extendsinfo;

    public String getServerid() { return serverid; }
    public void setServerid(String serverid) { this.serverid = serverid; }

    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }

    public String getExtendsinfo() { return extendsinfo; }
    public void setExtendsinfo(String extendsinfo) { this.extendsinfo = extendsinfo; }
}
