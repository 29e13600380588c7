/*
 * Runs a QR code scanner on top of the CaptureActivity base, gated by the camera permission.
 * initCameraScan either shows a QuanXianDialog whose confirm button asks EasyPermissions for
 * CAMERA with request code 1010, or, once the permission is held, sets up QR-only decoding and
 * starts the camera. The result comes back through onRequestPermissionsResult. Granting it reaches
 * onPermissionsGranted, which calls initCameraScan again, and denying it reaches
 * onPermissionsDenied, which closes the screen. onCreate sets the viewfinder label from the
 * intent's type extra and makes ll_download open a XiaZaiAppDialog.
 */
package com.velnotro.huanji.app;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.velnotro.huanji.R;
import com.velnotro.huanji.dialog.QuanXianDialog;
import com.velnotro.huanji.dialog.XiaZaiAppDialog;
import com.velnotro.huanji.utils.ToastUtils;
import com.velnotro.huanji.utils.Utils;
import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.ViewfinderView;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class QRCodeActivity extends CaptureActivity implements EasyPermissions.PermissionCallbacks {

	LinearLayout ll_download;
	ViewfinderView viewfinderView;
	private String[] permissions = {Manifest.permission.CAMERA};
	private QuanXianDialog permissionDialog;

	@Override
	public boolean onScanResultCallback(Result result) {
		return super.onScanResultCallback(result);
	}

	@Override
	public int getLayoutId() {
		return R.layout.shaoma_activity;
	}

	@Override
	public void initCameraScan() {
		// hasPermissions is checked on every call, so the capture branch runs only while CAMERA is
		// granted; cancelling the dialog finishes the activity.
		if (!EasyPermissions.hasPermissions(this, permissions)) {
			permissionDialog = new QuanXianDialog(this, "接收文件需要以下权限", "为了确保正常传输，请开启以下权限，否则将影响功能使用：\n1、需要开启摄像头权限，用于扫描二维码进行设备连接。如拒绝授权，您将无法扫描二维码并传输文件。", new QuanXianDialog.PermissionDialogCallback() {
				@Override
				public void onCancel() {
					finish();
				}

				@Override
				public void onConfirm(Dialog dialog) {
					EasyPermissions.requestPermissions(QRCodeActivity.this, "需要获取您的相机权限", 1010, permissions);

				}
			});
			permissionDialog.show();
		} else {
			super.initCameraScan();
			// Restricts decoding to QR code hints and scans the full area; the 0.8 ratio and zero
			// offsets set the area rectangle's size and position.
			DecodeConfig config = new DecodeConfig();
			config.setHints(DecodeFormatManager.QR_CODE_HINTS);
			config.setFullAreaScan(true);
			config.setAreaRectRatio(0.8f);
			config.setAreaRectVerticalOffset(0);
			config.setAreaRectHorizontalOffset(0);
			// The config built above is handed to the capture pipeline before startCamera() runs, so
			// scanning starts with these settings.
			getCameraScan().setPlayBeep(true).setVibrate(true).setAnalyzer(new MultiFormatAnalyzer(config));
			startCamera();
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setupActivity(this);
		ll_download = findViewById(R.id.ll_download);
		viewfinderView = findViewById(R.id.viewfinderView);
		ll_download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				XiaZaiAppDialog dialog = new XiaZaiAppDialog(QRCodeActivity.this);
				dialog.show();
			}
		});

		String type = getIntent().getStringExtra("type");
		// isEmpty also covers a null extra, so a missing type or "phone" gets the first label, and
		// any other value gets the second.
		if (TextUtils.isEmpty(type) || type.equals("phone")) {
			viewfinderView.setLabelText("在旧手机中打开本软件\n选择“我要换手机>这是旧手机”\n选择文件后生成二维码");
		} else {
			viewfinderView.setLabelText("在其他手机中打开本软件\n选择“我要传文件>发送文件”\n选择文件后生成二维码");
		}

	}


	/**
	 * Closes the screen when the clicked view has id ivLeft; any other id is ignored.
	 */
	public void onClick(View view) {
		if (view.getId() == R.id.ivLeft) {
			finish();
		}
	}

	/**
	 * Called once permission is granted. The dialog is closed and initCameraScan() runs again, this time
	 * reaching the capture branch. permissionDialog is only set on the no-permission path, which
	 * is the path that leads here.
	 */
	@Override
	public void onPermissionsGranted(int requestCode, List<String> list) {
		permissionDialog.dismiss();
		initCameraScan();
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> list) {
		// A denial shows a toast and then finishes, so the scanner never opens without CAMERA.
		ToastUtils.showToast("请同意相关权限，否则功能无法使用");
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result to EasyPermissions so that onPermissionsGranted() or onPermissionsDenied() gets called.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
}
