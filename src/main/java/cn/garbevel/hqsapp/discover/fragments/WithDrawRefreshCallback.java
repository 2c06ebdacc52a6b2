/*
 * After a withdrawal completes, asks the withdraw fragment's presenter to refresh and posts true
 * on the "REFRESH_USER_MONEY_KEY" LiveEventBus channel, so subscribers reload the user's coin
 * count.
 */
package cn.garbevel.hqsapp.discover.fragments;

import cn.garbevel.hqsapp.widget.dialog.WithdrawDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

class WithDrawRefreshCallback implements WithdrawDialog.OnWithdrawListener {

    final WithDrawFragment withDrawFragment;


    WithDrawRefreshCallback(WithDrawFragment withDrawFragment) {
        this.withDrawFragment = withDrawFragment;
    }

    @Override
    public void onWithdraw(long afterWithdrawTotalCoin) {
        withDrawFragment.presenter.refresh();
        // 通知刷新用户金币数量
        LiveEventBus.get("REFRESH_USER_MONEY_KEY").post(true);
    }
}
