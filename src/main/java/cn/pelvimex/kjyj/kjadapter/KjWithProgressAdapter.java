/*
 * Binds life-list rows with a theme title, a rounded cover image, and a progress bar that animates
 * only on the row chosen through setCheckItem. A background thread steps that bar up by 1 every 80
 * ms, posting each step to the UI thread through the given Activity. When the bar reaches 80, the
 * adapter reports the checked position through OnItemScorllListener, which its owner can use to
 * choose the next row. Until a position other than -1 is set, binds leave every bar as it is.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjNewFirst;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class KjWithProgressAdapter extends BaseQuickAdapter<KjNewFirst.ApiDataBean.LifeListBean, BaseViewHolder> {
    private OnItemScorllListener mListener;
    /**
     * -1 means no row is checked. In that state, convert does not touch any progress bar.
     */
    private int checkItemPosition = -1;
    private Activity activity;

    public void setOnItemScorllListener(OnItemScorllListener listener) {
        mListener = listener;
    }

    /** 进度条滚动完毕，回调接口
     *
     */
    public interface OnItemScorllListener {
        void onItemNextProgress(int pos);//当前进度走完的条目位置
    }

    public KjWithProgressAdapter(@LayoutRes int layoutResId, @Nullable List<KjNewFirst.ApiDataBean.LifeListBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    /**
     * notifyDataSetChanged rebinds every visible row: non-checked rows hide their bar, clear its
     * tag and reset it to 0, which also ends any animation thread still running on them.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, KjNewFirst.ApiDataBean.LifeListBean item) {
        ImageView controlImg = helper.getView(R.id.control_img);
        helper.setText(R.id.control_name,item.getHomeTheme());
        final ProgressBar progressBar = helper.getView(R.id.progressBar);
        if (checkItemPosition != -1) {
            // Each bind of the checked row starts a new thread from 0; an earlier run on the same
            // bar stops once the bar's tag no longer matches its token.
            if (checkItemPosition == helper.getAdapterPosition()) {
                progressBar.setVisibility(View.VISIBLE);
                final Object token = new Object();
                progressBar.setTag(token);
                progressBar.setProgress(0);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs at most 80 steps of about 80 ms each, roughly 6.4 s in total. It
                        // stops early when the bar is rebound and its tag changes.
                        for (int i = 1; i <= 80 && progressBar.getTag() == token; i++) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressBar.getTag() != token) {
                                        return;
                                    }
                                    progressBar.incrementProgressBy(1);
                                    // Reads checkItemPosition when the 80th step lands, so it
                                    // reports whichever row is checked at that moment.
                                    if (progressBar.getProgress()==80){
                                        mListener.onItemNextProgress(checkItemPosition);
                                    }

                                }
                            });
                            try {
                                Thread.sleep(80);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();

            } else {
                progressBar.setVisibility(View.INVISIBLE);
                // Clearing the tag makes any thread started for this bar on an earlier bind fail
                // its token check and stop.
                progressBar.setTag(null);
                progressBar.setProgress(0);
            }
        }
        // A 2 dp corner radius in pixels for all four corners of the cover image.
        int px = CommonUtils.dpTopx(mContext,2);
        GlideUtils.getInstance().loadCornerImage(mContext,controlImg,item.getHomeListCover(),R.mipmap.kjdefault_firstpage_product_introduce, RoundedCornersTransformation.CornerType.ALL,px);
    }
}
