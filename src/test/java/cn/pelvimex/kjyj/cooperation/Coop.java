package cn.pelvimex.kjyj.cooperation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.IOException;

import cn.pelvimex.kjyj.base.MApplication;
import cn.pelvimex.kjyj.beans.User;
import cn.pelvimex.kjyj.net.BaseObjectModel;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.view.universalview.BaseNiceDialog;
import retrofit2.Response;
import stubserver.BackendServer;

/** Signs in as LoginActivity does, lays out lists to reach their rows, finds the shown NiceDialog. */
final class Coop {
    private Coop() {
    }

    /** Asks for a login SMS code, logs in with it and keeps the user as LoginActivity does. */
    static User login(BackendServer server, String phone) throws IOException {
        NetworkRequest.getInstance().getCode1(phone, "", "", "login").execute();
        Response<BaseObjectModel<User>> r = NetworkRequest.getInstance()
                .login(phone, server.lastSmsCode(phone), "test-device", "0").execute();
        User user = r.body().getData();
        MApplication.getInstance().setUser(user);
        return user;
    }

    /** The row view at an adapter position of a list, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The content of the NiceDialog the screen shows, or null. */
    static View niceDialog(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog) {
                return f.getView();
            }
        }
        return null;
    }
}
