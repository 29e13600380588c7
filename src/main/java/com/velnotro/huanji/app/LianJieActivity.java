/*
 * Connection check on the scanning device. It reads ip_address and bssid from the launching intent
 * and, after a 1.5 s delay, shows a success panel if the current Wi-Fi BSSID equals the passed
 * one, and an error panel otherwise. Location permission is needed for the check and is requested
 * under code 111. Before opening SendingActivity, storage access is checked: below Android 11
 * through runtime permissions (code 222), and from Android 11 through the all-files access setting
 * (code 1024). Tapping send may first play a rewarded ad whose reward runs the same storage step;
 * interstitial and banner ads load after init's delayed check, each behind a cached flag.
 */
package com.velnotro.huanji.app;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity;
import com.velnotro.huanji.dialog.QuanXianDialog;
import com.velnotro.huanji.dialog.ToastDialog;
import com.velnotro.huanji.utils.BannerFactory;
import com.velnotro.huanji.utils.ChaPinFactory;
import com.velnotro.huanji.utils.CommonDataCacheUtils;
import com.velnotro.huanji.utils.JiliFactory;
import com.velnotro.huanji.utils.LiveDataBus;
import com.velnotro.huanji.utils.ToastUtils;
import com.velnotro.huanji.utils.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 连接页面
 */
public class LianJieActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    /**
     * Both come from intent extras; an empty ip_address is treated as an unusable code, and bssid
     * is used only for the comparison.
     */
    private String ip_address, bssid;
    private QuanXianDialog permissionDialog;
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Used only below API 30; from 30 on, all-files access is checked instead.
     */
    private String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    //横幅广告
    private BannerFactory mCreateAdBannerFactory;

    //插屏广告
    private ChaPinFactory mCreateAdChaPinFactory;

    //激励广告
    private JiliFactory mJiliFactory;

    private ToastDialog toastDialog;

    //信息流广告
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;


    /**
     * Each check path hides this loading panel and shows either fl_error or fl_success.
     */
    @BindView(R.id.fl_loadding)
    FrameLayout fl_loadding;

    @BindView(R.id.fl_error)
    LinearLayout fl_error;

    @BindView(R.id.fl_success)
    LinearLayout fl_success;

    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * On a mismatch in init it lists both BSSIDs; on a location denial it holds the permission
     * message.
     */
    @BindView(R.id.tv_error_hint)
    TextView tv_error_hint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lianjie;
    }

    @Override
    public void init() {
        ip_address = getIntent().getStringExtra("ip_address");
        bssid = getIntent().getStringExtra("bssid");
        //判断二维码合法性
        if (!TextUtils.isEmpty(ip_address)) {

            // The BSSID check runs only after location is granted; otherwise the grant callback
            // starts it.
            if (EasyPermissions.hasPermissions(LianJieActivity.this, permissions)) {

                //有定位权限
                //方便起见，只校验bssid

                fl_loadding.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Fails when either BSSID is empty or they differ. For example, passed
                        // 11:22:33:44:55:66 and current 11:22:33:44:55:66 give success, while an
                        // empty current BSSID gives the error even if the passed one is set.
                        if (TextUtils.isEmpty(Utils.getBssid(getActivity())) || TextUtils.isEmpty(bssid) || !Utils.getBssid(getActivity()).equals(bssid)) {
                            fl_loadding.setVisibility(View.GONE);
                            fl_error.setVisibility(View.VISIBLE);
                            tv_error_hint.setText("新手机连接的wifi的bssid：" + Utils.getBssid(getActivity()) + "\n旧手机连接的wifi的bssid：" + bssid + "\n您连接的不是同一wifi");
                        } else {
                            fl_loadding.setVisibility(View.GONE);
                            fl_success.setVisibility(View.VISIBLE);
                        }

                        // Ads are set up after the panel is chosen, so they load in both outcomes.
                        initAds();
                    }
                }, 1500);


            } else {
                // Code 111 comes back through onRequestPermissionsResult to onPermissionsGranted
                // or onPermissionsDenied.
                EasyPermissions.requestPermissions(LianJieActivity.this, "需要获取定位使用权限", 111, permissions);
            }

        } else {

            // With no ip_address, no permission is requested and the error panel follows the same
            // 1.5 s delay.
            fl_loadding.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fl_loadding.setVisibility(View.GONE);
                    fl_error.setVisibility(View.VISIBLE);

                    initAds();
                }
            }, 1500);

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A storage denial (222) only shows this toast, and the panels stay as they are.
        ToastUtils.showToast("请同意相关权限，否则功能无法使用");
        // Without location the BSSID check can't run: the loading panel gives way to the error.
        if (requestCode == 111) {
            fl_loadding.setVisibility(View.GONE);
            fl_error.setVisibility(View.VISIBLE);
            tv_error_hint.setText("请同意相关权限，否则功能无法使用");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // permissionDialog is set only by the storage flow, so it can be null on a location grant.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        // 222 is the storage request; any other code is taken as init's location grant and reruns
        // the BSSID check.
        if (requestCode == 222){
            checkStorageAndSend();
        } else {

            fl_loadding.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Same comparison as init's delayed check.
                    if (TextUtils.isEmpty(Utils.getBssid(getActivity())) || TextUtils.isEmpty(bssid) || !Utils.getBssid(getActivity()).equals(bssid)) {
                        fl_loadding.setVisibility(View.GONE);
                        fl_error.setVisibility(View.VISIBLE);
                    } else {
                        fl_loadding.setVisibility(View.GONE);
                        fl_success.setVisibility(View.VISIBLE);
                    }
                }
            }, 1500);

        }
    }

    /**
     * Reached from send(), a rewarded-ad reward, a storage grant (222) or a return from settings
     * (1024). It asks for storage access or, with access and a non-empty ip_address, opens
     * SendingActivity with that address and finishes.
     */
    public final void checkStorageAndSend() {

        // SDK 30 is Android 11: below it storage is a runtime permission, and from it all-files
        // access is checked.
        if (Build.VERSION.SDK_INT < 30) {
            //低于安卓11
            //动态获取存储权限
            if (!EasyPermissions.hasPermissions(LianJieActivity.this, storagePermissions)) {
                //无存储权限
                permissionDialog = new QuanXianDialog(LianJieActivity.this,
                        "需要存储权限",
                        "接收数据要开启存储权限，以便存储数据。如拒绝授权，将无法存储数据。",
                        new QuanXianDialog.PermissionDialogCallback() {
                            @Override
                            public void onCancel() {
                                // Cancelling closes the screen without requesting anything.
                                finish();
                            }

                            @Override
                            public void onConfirm(Dialog dialog) {
                                // Request code 222 brings a grant back into this method.
                                EasyPermissions.requestPermissions(LianJieActivity.this, "需要获取文件读写权限", 222, storagePermissions);
                            }
                        });
                permissionDialog.show();
            } else {
                //已获得存储权限

                if (!TextUtils.isEmpty(ip_address)) {
                    // Only ip_address is passed on.
                    Intent intent = new Intent(getActivity(), SendingActivity.class);
                    intent.putExtra("ip_address", ip_address);
                    startActivity(intent);
                    finish();
                } else {
                    // Storage is granted but there is no address, so the screen stays and only a
                    // toast shows.
                    ToastUtils.showToast("ip地址为空");
                }
            }
        } else {
            //安卓11以上
            if (!Environment.isExternalStorageManager()) {

                // The user grants all-files access in system settings; request code 1024 brings the
                // return into onActivityResult.
                new QuanXianDialog(this,
                        "需要存储权限",
                        "接收数据要开启存储权限，以便存储数据。如拒绝授权，将无法存储数据。",
                        new QuanXianDialog.PermissionDialogCallback() {
                            @Override
                            public void onCancel() {
                                finish();
                            }

                            @Override
                            public void onConfirm(Dialog dialog) {
                                // The dialog is closed before the settings screen opens.
                                dialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                // The package: URI opens the all-files access page for this app.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, 1024);
                            }
                        }).show();
            } else {

                // Same hand-off as the pre-Android-11 branch.
                if (!TextUtils.isEmpty(ip_address)) {
                    Intent intent = new Intent(getActivity(), SendingActivity.class);
                    intent.putExtra("ip_address", ip_address);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast("ip地址为空");
                }

            }
        }
    }

    @OnClick({R.id.tv_replay})
    public void replay() {
        // Sends the same empty "qrcode" signal as CodeActivity.doCode, then closes.
        LiveDataBus.get().with("qrcode").setValue("");
        finish();
    }

    @OnClick({R.id.tv_send})
    public void send() {
        // With the reward flag set (default false), storage and sending wait for the ad's
        // onReward; otherwise they run at once.
        if (CommonDataCacheUtils.getBoolean("ConnectPageRewardB_bool", false)) {
            //展示激励广告
            showJiliAd();
        } else {
            checkStorageAndSend();
        }
    }

    @Override
    public void onDestroy() {
        // Each ad factory is released only if it was created; the factories are released before
        // super.onDestroy.
        if (mCreateAdBannerFactory != null)
            mCreateAdBannerFactory.destroy();
        //插屏
        if (mCreateAdChaPinFactory != null)
            mCreateAdChaPinFactory.destroy();
        //激励
        if (mJiliFactory != null)
            mJiliFactory.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the all-files access setting: the send goes on once access is granted.
        if (requestCode == 1024 && Environment.isExternalStorageManager()) {
            checkStorageAndSend();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Each flag defaults to false; the banner renders into mExpressContainer and the interstitial
     * needs only the activity.
     */
    public final void initAds() {
        //插屏广告开关
        if (CommonDataCacheUtils.getBoolean("ConnectPageWindowD_bool", false)) {
            //加载接口
            mCreateAdChaPinFactory = new ChaPinFactory(this, 2);
        }

        //信息流广告开关
        if (CommonDataCacheUtils.getBoolean("ConnectPageBannerB_bool", false)) {
            //加载接口
            mCreateAdBannerFactory = new BannerFactory(this, mExpressContainer, 1);
        }
    }

    public final void showJiliAd() {
        // Each tap creates a new factory; the one it replaces is destroyed first.
        if (mJiliFactory != null)
            mJiliFactory.destroy();
        mJiliFactory = new JiliFactory(
                this,
                1,
                new JiliFactory.JiLiAdCallBack() {
                    @Override
                    public void onReward() {

                        // Storage check and sending run only on reward; closing the ad without it
                        // leaves the screen as is.
                        checkStorageAndSend();
                    }

                    @Override
                    public void onClose() {
                        if (toastDialog != null)
                            toastDialog.dismiss();
                    }

                });
    }
}
