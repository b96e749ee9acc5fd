// Stand-in for the Getui push SDK (com.igexin.sdk): the receipt of a command sent to Getui's cloud.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public int getAction() { return action; }
    public void setAction(int action) { this.action = action; }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + "}";
    }
}
