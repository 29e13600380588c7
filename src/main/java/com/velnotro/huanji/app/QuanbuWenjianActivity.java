/*
 * Summarises the files and contacts picked for sending and leads on to CodeActivity. Six
 * categories are held in CommonDataCacheUtils. On each onResume, a worker thread reloads them and
 * computes total bytes, an estimated time and an item count, then posts the UI update back through
 * tv_pic. Each category row opens its picker activity. tv_sub is enabled only when something is
 * selected and goes to startCodeActivity, directly or through the JiliFactory onReward callback
 * when "FilePageRewardA_bool" is set; startCodeActivity copies the totals into the cache before
 * leaving. Back clears every cached selection and total, though with that flag on the first press
 * shows the ad instead.
 */
package com.velnotro.huanji.app;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity;
import com.velnotro.huanji.dialog.ToastDialog;
import com.velnotro.huanji.model.DocBean;
import com.velnotro.huanji.model.LxrBean;
import com.velnotro.huanji.model.Pic;
import com.velnotro.huanji.model.Video;
import com.velnotro.huanji.model.YinYongBean;
import com.velnotro.huanji.utils.ChaPinFactory;
import com.velnotro.huanji.utils.CommonDataCacheUtils;
import com.velnotro.huanji.utils.DataCleanManager;
import com.velnotro.huanji.utils.JiliFactory;
import com.velnotro.huanji.utils.ToastUtils;
import com.velnotro.huanji.utils.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class QuanbuWenjianActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

	@BindView(R.id.tv_pic)
	TextView tv_pic;

	@BindView(R.id.tv_video)
	TextView tv_video;

	@BindView(R.id.tv_doc)
	TextView tv_doc;

	@BindView(R.id.tv_music)
	TextView tv_music;

	@BindView(R.id.tv_app)
	TextView tv_app;

	@BindView(R.id.tv_mobile)
	TextView tv_mobile;

	@BindView(R.id.iv_check_pic)
	ImageView iv_check_pic;

	@BindView(R.id.iv_check_video)
	ImageView iv_check_video;

	@BindView(R.id.iv_check_doc)
	ImageView iv_check_doc;

	@BindView(R.id.iv_check_music)
	ImageView iv_check_music;

	@BindView(R.id.iv_check_app)
	ImageView iv_check_app;

	@BindView(R.id.iv_check_mobile)
	ImageView iv_check_mobile;

	@BindView(R.id.tv_all_size)
	TextView tv_all_size;

	@BindView(R.id.tv_all_time)
	TextView tv_all_time;

	@BindView(R.id.progress)
	ProgressBar progress;
	@BindView(R.id.tv_sub)
	TextView tv_sub;

	/**
	 * Totals from the latest loadSelectedFiles run: bytes, estimated milliseconds and selected
	 * items; startCodeActivity stores them in CommonDataCacheUtils.
	 */
	long allSize;
	long allTime;
	long allCount;

	List<Pic> selectImageList;
	List<Video> selectVideoList;
	List<DocBean> selectDocList;
	List<YinYongBean> selectAppList;
	List<LxrBean> selectMobileList;
	List<DocBean> selectMusicList;

	private ChaPinFactory mCreateAdChaPinFactory;
	private JiliFactory mJiliFactory;
	/**
	 * Set true by every back press. With the reward flag on, the first press only calls
	 * showRewardAd and stays here; the next press clears the cache and leaves.
	 */
	private boolean isClickBack;

	private ToastDialog toastDialog;


	@Override
	public void onBackPressed() {
		//激励视频点击返回按钮
		if (CommonDataCacheUtils.getBoolean("FilePageRewardA_bool", false)) {
			if (!isClickBack) {
				showRewardAd();
			} else {
				CommonDataCacheUtils.setAllCount(0);
				CommonDataCacheUtils.setAllSize(0);
				CommonDataCacheUtils.setAllTime(0);
				CommonDataCacheUtils.setSelectImageList(null);
				CommonDataCacheUtils.setSelectVideoList(null);
				CommonDataCacheUtils.setSelectDocList(null);
				CommonDataCacheUtils.setSelectAppList(null);
				CommonDataCacheUtils.setSelectMobileList(null);
				CommonDataCacheUtils.setSelectMusicList(null);
				super.onBackPressed();
			}
		} else {
			CommonDataCacheUtils.setAllCount(0);
			CommonDataCacheUtils.setAllSize(0);
			CommonDataCacheUtils.setAllTime(0);
			CommonDataCacheUtils.setSelectImageList(null);
			CommonDataCacheUtils.setSelectVideoList(null);
			CommonDataCacheUtils.setSelectDocList(null);
			CommonDataCacheUtils.setSelectAppList(null);
			CommonDataCacheUtils.setSelectMobileList(null);
			CommonDataCacheUtils.setSelectMusicList(null);
			super.onBackPressed();
		}
		isClickBack = true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_quanbu_wenjian;
	}

	@Override
	public void init() {

		//前置插屏
		if (CommonDataCacheUtils.getBoolean("ProcessPageWindowB_bool", false)) {
			mCreateAdChaPinFactory = new ChaPinFactory(this, 1);
		}
	}

	@OnClick(R.id.ll_pic)
	public void pic() {
		startActivity(new Intent(getActivity(), TuPianXuanzeActivity.class));
	}

	@OnClick(R.id.ll_video)
	public void video() {
		startActivity(new Intent(getActivity(), ShipingXuanzeActivity.class));
	}

	@OnClick(R.id.ll_doc)
	public void doc() {
		startActivity(new Intent(getActivity(), WenJianSelectActivity.class));
	}

	@OnClick(R.id.ll_music)
	public void music() {
		startActivity(new Intent(getActivity(), YinpinXuanzeActivity.class));
	}

	@OnClick(R.id.ll_app)
	public void app() {
		startActivity(new Intent(getActivity(), YingYongXuanzeActivity.class));
	}

	@OnClick(R.id.ll_mobile)
	public void mobile() {
		startActivity(new Intent(getActivity(), LianXiRenSelectActivity.class));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//销毁激励视屏广告
		if (mJiliFactory != null) {
			mJiliFactory.destroy();
		}
		//插屏广告
		if (mCreateAdChaPinFactory != null) {
			mCreateAdChaPinFactory.destroy();
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> list) {
		// Request codes 0 to 5 each start one of the six pickers the rows open, in a different
		// order: code 4 opens the picker of ll_mobile and code 5 the one of ll_music. Any other
		// code starts nothing.
		if (requestCode == 0) {
			Intent intent = new Intent(getActivity(), TuPianXuanzeActivity.class);
			getActivity().startActivity(intent);
		} else if (requestCode == 1) {
			Intent intent = new Intent(getActivity(), ShipingXuanzeActivity.class);
			getActivity().startActivity(intent);
		} else if (requestCode == 2) {
			Intent intent = new Intent(getActivity(), WenJianSelectActivity.class);
			getActivity().startActivity(intent);
		} else if (requestCode == 3) {
			Intent intent = new Intent(getActivity(), YingYongXuanzeActivity.class);
			getActivity().startActivity(intent);
		} else if (requestCode == 4) {
			Intent intent = new Intent(getActivity(), LianXiRenSelectActivity.class);
			getActivity().startActivity(intent);
		} else if (requestCode == 5) {
			Intent intent = new Intent(getActivity(), YinpinXuanzeActivity.class);
			getActivity().startActivity(intent);
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> list) {
		// Only a toast: unlike QRCodeActivity, this screen stays open and no picker starts.
		ToastUtils.showToast("请同意相关权限，否则功能无法使用");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@OnClick(R.id.tv_sub)
	public void sub() {
		//激励视屏广告
		if (CommonDataCacheUtils.getBoolean("FilePageRewardA_bool", false)) {
			showRewardAd();
		} else {
			startCodeActivity();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the return from a picker, so the summary is rebuilt from
		// the cache each time.
		loadSelectedFiles();
	}

	//显示激励视屏广告
	public final void showRewardAd() {
		// Destroys any earlier instance first, so only one JiliFactory is held and onDestroy
		// releases the latest.
		if (mJiliFactory != null) {
			mJiliFactory.destroy();
		}
		mJiliFactory = new JiliFactory(this, 0, new JiliFactory.JiLiAdCallBack() {
			@Override
			public void onReward() {
				startCodeActivity();
			}

			@Override
			public void onClose() {
				// Closing the ad only dismisses toastDialog when it is non-null; it does not start
				// CodeActivity, which only onReward does.
				if (toastDialog != null) {
					toastDialog.dismiss();
				}
			}
		});
	}

	public final void startCodeActivity() {
		// Without Wi-Fi nothing is stored or started and the screen stays open.
		if (!Utils.isWifiConnected(getActivity())) {
			ToastUtils.showToast("您没有连接WIFI网络");
			return;
		}

		// Only the three totals are written here; the selected lists are left in the cache as they
		// are.
		CommonDataCacheUtils.setAllCount(allCount);
		CommonDataCacheUtils.setAllSize(allSize);
		CommonDataCacheUtils.setAllTime(allTime);

		Intent intent = new Intent(getActivity(), CodeActivity.class);
		startActivity(intent);
		// Finishing removes this screen, so going back from CodeActivity does not return to it.
		finish();
	}

	/**
	 * 文件加载
	 */
	public final void loadSelectedFiles() {
		// The cache reads and sums run off the main thread; views are only touched inside the
		// Runnable posted to tv_pic, which runs on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				selectImageList = CommonDataCacheUtils.getSelectImageList();
				selectVideoList = CommonDataCacheUtils.getSelectVideoList();
				selectDocList = CommonDataCacheUtils.getSelectDocList();
				selectAppList = CommonDataCacheUtils.getSelectAppList();
				selectMobileList = CommonDataCacheUtils.getSelectMobileList();
				selectMusicList = CommonDataCacheUtils.getSelectMusicList();

				allSize = computeTotalSize();
				// Assumed rate of 30,000,000 bytes a second. For example, 90,000,000 bytes gives
				// 90,000,000 * 1000 / 30,000,000 = 3000 ms, while 10,000 bytes truncates to 0 ms
				// because the division is on longs.
				long speedRate = 30000000L;
				// Milliseconds at speedRate bytes a second.
				allTime = allSize * 1000 / speedRate;

				allCount = countSelectedItems();
				tv_pic.post(new Runnable() {
					@Override
					public void run() {
						// Each row shows the checked image and "picked/total" when its list is
						// non-empty, with the total read from its own key such as "pic_all_count"
						// (default 0): 3 picked of 120 shows "3/120". A null or empty list shows
						// the oval and clears the text.
						if (selectImageList != null && selectImageList.size() > 0) {
							iv_check_pic.setImageResource(R.drawable.checked);
							tv_pic.setText(selectImageList.size() + "/" + CommonDataCacheUtils.getInt("pic_all_count", 0));
						} else {
							iv_check_pic.setImageResource(R.drawable.oval);
							tv_pic.setText("");
						}

						if (selectVideoList != null && selectVideoList.size() > 0) {
							iv_check_video.setImageResource(R.drawable.checked);
							tv_video.setText(selectVideoList.size() + "/" + CommonDataCacheUtils.getInt("video_all_count", 0));
						} else {
							iv_check_video.setImageResource(R.drawable.oval);
							tv_video.setText("");
						}


						if (selectDocList != null && selectDocList.size() > 0) {
							iv_check_doc.setImageResource(R.drawable.checked);
							tv_doc.setText(selectDocList.size() + "/" + CommonDataCacheUtils.getInt("doc_all_count", 0));
						} else {
							iv_check_doc.setImageResource(R.drawable.oval);
							tv_doc.setText("");
						}

						if (selectAppList != null && selectAppList.size() > 0) {
							iv_check_app.setImageResource(R.drawable.checked);
							tv_app.setText(selectAppList.size() + "/" + CommonDataCacheUtils.getInt("app_all_count", 0));
						} else {
							iv_check_app.setImageResource(R.drawable.oval);
							tv_app.setText("");
						}

						if (selectMobileList != null && selectMobileList.size() > 0) {
							iv_check_mobile.setImageResource(R.drawable.checked);
							tv_mobile.setText(selectMobileList.size() + "/" + CommonDataCacheUtils.getInt("mobile_all_count", 0));
						} else {
							iv_check_mobile.setImageResource(R.drawable.oval);
							tv_mobile.setText("");
						}

						if (selectMusicList != null && selectMusicList.size() > 0) {
							iv_check_music.setImageResource(R.drawable.checked);
							tv_music.setText(selectMusicList.size() + "/" + CommonDataCacheUtils.getInt("music_all_count", 0));
						} else {
							iv_check_music.setImageResource(R.drawable.oval);
							tv_music.setText("");
						}

						tv_all_time.setText(Utils.formatTime(allTime));
						tv_all_size.setText(DataCleanManager.formatSize(allSize));

						// Contacts add nothing to allSize, so this check lets a contacts-only
						// selection still enable tv_sub. With no files and no contacts the button
						// is disabled, and the early return skips enabling it.
						if (allSize == 0 && (selectMobileList == null || selectMobileList.size() == 0)) {
							tv_sub.setBackgroundResource(R.drawable.send_file_button_off);
							tv_sub.setEnabled(false);
							return;
						}
						tv_sub.setBackgroundResource(R.drawable.send_file_button_on);
						tv_sub.setEnabled(true);
					}
				});
			}

		}).start();
	}

	// 计算文件总大小
	public final long computeTotalSize() {
		// Sums byte sizes over five lists, skipping null ones. Contacts are left out, and apps are
		// read through getSize() rather than a size field. No selection gives 0.
		long size = 0;

		if (selectImageList != null) {
			for (int i = 0; i < selectImageList.size(); i++) {
				size += selectImageList.get(i).size;
			}
		}
		if (selectVideoList != null) {
			for (int i = 0; i < selectVideoList.size(); i++) {
				size += selectVideoList.get(i).size;
			}
		}
		if (selectDocList != null) {
			for (int i = 0; i < selectDocList.size(); i++) {
				size += selectDocList.get(i).size;
			}
		}
		if (selectAppList != null) {
			for (int i = 0; i < selectAppList.size(); i++) {
				size += selectAppList.get(i).getSize();
			}
		}
		if (selectMusicList != null) {
			for (int i = 0; i < selectMusicList.size(); i++) {
				size += selectMusicList.get(i).size;
			}
		}

		return size;
	}

	// 计算已选择 item 的数量
	public final int countSelectedItems() {
		// Unlike computeTotalSize, contacts are counted here: 2 pictures and 3 contacts give 5.
		// The int result is stored in the long allCount.
		int count = 0;

		if (selectImageList != null) {
			count += selectImageList.size();
		}
		if (selectVideoList != null) {
			count += selectVideoList.size();
		}
		if (selectDocList != null) {
			count += selectDocList.size();
		}
		if (selectAppList != null) {
			count += selectAppList.size();
		}
		if (selectMusicList != null) {
			count += selectMusicList.size();
		}
		if (selectMobileList != null) {
			count += selectMobileList.size();
		}

		return count;
	}
}
