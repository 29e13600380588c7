/*
 * Shows a QR code that another device scans to connect for a transfer. With network, location
 * permission and a non-empty Wi-Fi BSSID, the code holds the local IP and BSSID joined by a comma,
 * and FileSendService is started. Without permission, a QuanXianDialog explains the need and
 * EasyPermissions makes the request; a grant repeats the IP/BSSID step in onPermissionsGranted. QR
 * encoding runs on a worker thread and the bitmap is posted back to the UI thread. A "linksucc"
 * event on LiveDataBus opens SendingActivity and closes this screen, while a back press stops the
 * service and clears the transfer caches.
 */
package com.velnotro.huanji.app;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity;
import com.velnotro.huanji.backservice.FileSendService;
import com.velnotro.huanji.dialog.QuanXianDialog;
import com.velnotro.huanji.dialog.XiaZaiAppDialog;
import com.velnotro.huanji.utils.CommonDataCacheUtils;
import com.velnotro.huanji.utils.LiveDataBus;
import com.velnotro.huanji.utils.ToastUtils;
import com.velnotro.huanji.utils.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import com.king.zxing.util.CodeUtils;

/**
 * 二维码页面
 */
public class CodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Receives the QR bitmap from showBitmap; CodeActivity_ViewBinding assigns it.
     */
    @BindView(R.id.iv_code)
    ImageView iv_code;

    /**
     * Set only in init when permissions are missing; onPermissionsGranted dismisses it.
     */
    private QuanXianDialog permissionDialog;
    
    /**
     * Both location permissions are checked and requested together, and hasPermissions is true
     * only when every one is granted.
     */
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public int getLayoutId() {
        return R.layout.activity_code;
    }

    @Override
    public void init() {

        // Offline, a fixed content string is encoded instead of IP and BSSID, and neither the
        // permission step nor FileSendService runs.
        if (!Utils.isNetworkAvailable(getActivity())) {
            showQrCode("噗哈哈,123");
            ToastUtils.showToast("当前网络不可用");
        } else {
            if (!EasyPermissions.hasPermissions(CodeActivity.this, permissions)) {
                permissionDialog = new QuanXianDialog(CodeActivity.this,
                        "需要开启定位权限",
                        "文件传输需要定位权限，以获取wifi网络信息帮助识别并配对其他设备、传输文件。如拒绝授权，您将无法使用传输功能，但不会影响您使用其他功能。",
                        new QuanXianDialog.PermissionDialogCallback() {
                            @Override
                            public void onCancel() {
                                // Cancelling the explanation closes the screen; no request is
                                // made.
                                finish();
                            }

                            @Override
                            public void onConfirm(Dialog dialog) {
                                // Request code 111 is what onPermissionsGranted/Denied receive
                                // once onRequestPermissionsResult forwards the result.
                                EasyPermissions.requestPermissions(CodeActivity.this, "需要开启定位权限", 111, CodeActivity.this.permissions);
                            }
                        });
                permissionDialog.show();
            } else {
                String ip = Utils.getIpAddress(getActivity());
                String bssid = Utils.getBssid(getActivity());
                // An empty BSSID stops here: no QR code is drawn and the service is not started.
                if (TextUtils.isEmpty(bssid)) {
                    ToastUtils.showToast("获取wifi信息失败，请检查您的网络");
                    return;
                }
                showQrCode(ip + "," + bssid);
                // The service stays running until onBackPressed stops it.
                startService(new Intent(getActivity(), FileSendService.class));
            }
        }

        // The empty-BSSID return above skips this observer, so no "linksucc" event is handled then.
        LiveDataBus.get().withType("linksucc", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Marks the send side with is_send=true, then finishes, so back from
                // SendingActivity does not return to this QR screen.
                Intent intent = new Intent(getActivity(), SendingActivity.class);
                intent.putExtra("is_send", true);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Each call starts its own thread, so overlapping calls can finish in any order and the last
     * bitmap set is what shows.
     */
    public final void showQrCode(String cont) {
        new Thread(() -> generateQrCode(cont)).start();
    }

    private void generateQrCode(String cont) {
        // 600 is the requested bitmap size passed to the ZXing helper.
        Bitmap bitmap = CodeUtils.createQRCode(cont, 600);
        // ImageView may only be touched on the UI thread, so the result is posted back there.
        runOnUiThread(() -> showBitmap(bitmap));
    }

    private void showBitmap(Bitmap bitmap) {
        iv_code.setImageBitmap(bitmap);
    }


    @OnClick({R.id.ll_code})
    public void doCode() {
        // Sends the same empty "qrcode" signal as LianJieActivity.replay, then closes.
        LiveDataBus.get().with("qrcode").setValue("");
        finish();
    }

    @OnClick({R.id.ll_download})
    public void download() {
        XiaZaiAppDialog dialog = new XiaZaiAppDialog(getActivity());
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // This is the only place here that stops FileSendService and resets the shared transfer
        // state: sizes and time go to 0 and every category list to null.
        stopService(new Intent(getActivity(), FileSendService.class));

        CommonDataCacheUtils.setTotalSize(0);
        CommonDataCacheUtils.setSendSize(0);
        CommonDataCacheUtils.setSendTime(0);
        CommonDataCacheUtils.setPhotoList(null);
        CommonDataCacheUtils.setVideoList(null);
        CommonDataCacheUtils.setMusicList(null);
        CommonDataCacheUtils.setContactList(null);
        CommonDataCacheUtils.setAppList(null);
        CommonDataCacheUtils.setDocumentList(null);
        super.onBackPressed();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial ends the screen, since no IP/BSSID code can be made without location.
        ToastUtils.showToast("请同意相关权限，否则功能无法使用");
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        // Mirrors init's online branch once location is granted, after closing the explanation
        // dialog.
        permissionDialog.dismiss();
            String ip = Utils.getIpAddress(getActivity());
            String bssid = Utils.getBssid(getActivity());
            if (TextUtils.isEmpty(bssid)) {
                ToastUtils.showToast("获取wifi信息失败，请检查您的网络");
                return;
            }
            showQrCode(ip + "," + bssid);
            startService(new Intent(getActivity(), FileSendService.class));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
