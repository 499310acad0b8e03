/*
 * Message list page whose loading and refresh come from a MessageLisRefushHelp built with the
 * activity, this fragment and the single argument "0".
 */
package com.dallelin.trade.fragment;

import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.trade.model.impl.MessageLisRefushHelp;

public class TradeSystemSysFragment extends ListFragment{
    @Override
    public RefushListHelp setRefushListHelp() {
        return new MessageLisRefushHelp(getActivity(),this,"0");
    }
}
