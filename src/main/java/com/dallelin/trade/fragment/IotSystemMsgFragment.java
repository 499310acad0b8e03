package com.dallelin.trade.fragment;

import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.trade.model.impl.MessageLisRefushHelp;

/**
 * List of system messages, using refresh helper type "1".
 */
public class IotSystemMsgFragment extends ListFragment{
    @Override
    public RefushListHelp setRefushListHelp() {
        return new MessageLisRefushHelp(getActivity(),this,"1");
    }
}
