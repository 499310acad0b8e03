/*
 * Message list page whose loading and refresh come from a MessageLisRefushHelp built with the
 * activity, this fragment and the arguments "0" and "1".
 */
package com.dallelin.trade.fragment;

import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.trade.model.impl.MessageLisRefushHelp;

public class TradePriceMsgFragment extends ListFragment {
    @Override
    public RefushListHelp setRefushListHelp() {
        return new MessageLisRefushHelp(getActivity(),this,"0","1");
    }
}
