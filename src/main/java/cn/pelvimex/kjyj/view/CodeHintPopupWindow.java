/*
 * Shows a full-screen, dimmed popup where the user types an image verification code, with the code
 * image first loaded from a URL. While the popup is open, two event-bus subscriptions are held in
 * one CompositeSubscription: one reloads the image when a new URL arrives, and the other briefly
 * shows an error message in the input box. Tapping the upload view passes the typed text to the
 * CodeListener, and tapping the image goes to the caller's click listener. A touch released above
 * or below the inner layout dismisses the popup, and dismissing also ends both subscriptions.
 */
package cn.pelvimex.kjyj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.CodeImgChange;
import cn.pelvimex.kjyj.beans.ImgErrorHint;
import cn.pelvimex.kjyj.net.Rxjavanet.RxHelper;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.utils.common.RxBusNew;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CodeHintPopupWindow extends PopupWindow {
    private View mMenuView;
    /**
     * Receives the typed code on upload. Set it through setCodeListener before the user can tap
     * upload, because the click handler calls it without a null check.
     */
    public CodeListener codeListener;
    private EditText codeEt;
    private ImageView codeImg;
    private TextView codeUp;
    /**
     * Collects both bus subscriptions so that dismiss can end them together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @SuppressLint("InflateParams")
    public CodeHintPopupWindow(final Context context, View.OnClickListener itemsOnClick, String ImgUrl) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.version_hint_layout, null);
        codeEt = mMenuView.findViewById(R.id.code_et);

        codeImg=mMenuView.findViewById(R.id.code_img);
        GlideUtils.getInstance().loadImage(context,ImgUrl,codeImg,false);
        // Each CodeImgChange posted on the bus reloads the image from its URL on the main thread,
        // so the image can be refreshed without recreating the popup.
        subscriptions.add(RxBusNew.getDefault().toObservable(CodeImgChange.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CodeImgChange>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CodeImgChange codeImgChange) {
                GlideUtils.getInstance().loadImage(context,codeImgChange.getImgUrl(),codeImg,false);
            }
        }));

        // On each ImgErrorHint, the input box shows an error message in red. It is then cleared
        // and set back to grey when the countdown completes or fails.
        subscriptions.add(RxBusNew.getDefault().toObservable(ImgErrorHint.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ImgErrorHint>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ImgErrorHint imgErrorHint) {

                        RxHelper.countdown(1)
                                .subscribe(new Subscriber<Integer>() {
                                    @Override
                                    public void onCompleted() {
                                        // Clearing on completion removes the error message so the
                                        // user can type again. The error path does the same, so
                                        // the box is not left red.
                                        codeEt.setText("");
                                        codeEt.setTextColor(context.getResources().getColor(R.color.color_808080));
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        codeEt.setText("");
                                        codeEt.setTextColor(context.getResources().getColor(R.color.color_808080));
                                    }

                                    @Override
                                    public void onNext(Integer integer) {
                                        codeEt.setText("验证码错误");
                                        codeEt.setTextColor(context.getResources().getColor(R.color.color_red));
                                    }
                                });

                    }
                }));

        codeUp=mMenuView.findViewById(R.id.code_upload);
        codeUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current text exactly as typed, with no trimming or empty check, so an
                // empty string can reach the listener.
                codeListener.imgCode(codeEt.getText().toString());
            }
        });

        codeImg.setOnClickListener(itemsOnClick);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x90000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {

                // Only an ACTION_UP above the top or below the bottom of pop_layout1 dismisses the
                // popup; touches to its left or right do not. Returning true consumes every touch
                // on the root view.
                int height = mMenuView.findViewById(R.id.pop_layout1).getTop();
                int down = mMenuView.findViewById(R.id.pop_layout1).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    } else if (y > down) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Ends both bus subscriptions, so later bus events no longer update this popup's views
        // once it is gone.
        subscriptions.unsubscribe();
    }

    public void setCodeListener(CodeListener codeListener){
        this.codeListener=codeListener;
    }

    public interface CodeListener{
        void imgCode(String code);
    }
}
