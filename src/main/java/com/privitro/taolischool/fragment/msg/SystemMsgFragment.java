/*
 * Reuses the whole notice list and only swaps the requested type value.
 */
package com.privitro.taolischool.fragment.msg;

/**
 * 系统通知(user_notices type=2)
 */
public class SystemMsgFragment extends PersonMsgFragment {

    @Override
    protected String getType() {
        return "2";
    }
}
