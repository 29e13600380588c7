/*
 * Home screen with two swipeable pages, each offering a send button and a receive button; the tabs
 * and the pager follow each other. Send opens QuanbuWenjianActivity to choose what to send.
 * Receive, or a post on the "qrcode" LiveDataBus channel, opens QRCodeActivity with the shown
 * page's type. A scan that returns RESULT_OK is split into ip and bssid and handed to
 * LianJieActivity.
 */
package com.velnotro.huanji.app;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.king.zxing.CameraScan;
import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity;
import com.velnotro.huanji.utils.LiveDataBus;

/**
 * 首页：“我要换手机”和“我要传文件”两页
 */
public class NewMainActivity extends BaseActivity {

    /**
     * Marks the scanner's result in onActivityResult so that other results are ignored.
     */
    private static final int REQUEST_CODE_SCAN = 100;

    // One row a page: the sending entry, the receiving entry and the scanner's type.
    private static final String[][] PAGES = {{"这是旧手机", "这是新手机", "phone"}, {"发送文件", "接收文件", "file"}};

    @BindView(R.id.rg_tab)
    RadioGroup rg_tab;

    @BindView(R.id.vp_content)
    ViewPager2 vp_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_main;
    }

    @Override
    public void init() {
        vp_content.setAdapter(new PageAdapter());
        // A tab click moves the pager to the tab's index among the group's children, so the tabs
        // have to sit in PAGES order, with tab 0 for the phone page.
        rg_tab.setOnCheckedChangeListener((group, checkedId) -> vp_content.setCurrentItem(group.indexOfChild(group.findViewById(checkedId))));
        vp_content.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // A swipe checks the matching tab. Checking the tab already checked fires no
                // listener, and moving the pager to the page it already shows does not select it
                // again, so the two listeners don't loop.
                rg_tab.check(rg_tab.getChildAt(position).getId());
            }
        });
        findViewById(R.id.tv_help).setOnClickListener(v -> startActivity(new Intent(getActivity(), HelpActivity.class)));
        findViewById(R.id.tv_permission).setOnClickListener(v -> startActivity(new Intent(getActivity(), PermissionListActivity.class)));
        // CodeActivity and LianJieActivity post here to (re)scan; the scanner gets the type of the page shown.
        LiveDataBus.get().with("qrcode").observe(this, o -> scan(PAGES[vp_content.getCurrentItem()][2]));
    }

    private void scan(String type) {
        Intent intent = new Intent(getActivity(), QRCodeActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan left with back (RESULT_CANCELED) starts nothing.
        if (requestCode != REQUEST_CODE_SCAN || resultCode != RESULT_OK) {
            return;
        }
        // The code holds CodeActivity's "ip,bssid"; any other text reaches LianJieActivity without
        // an ip_address, which it shows as an invalid code.
        String result = CameraScan.parseScanResult(data);
        // Example: a text "x,y" splits into two parts and both extras are set. A null result, or
        // text with no comma or with more than one comma, leaves the intent without extras.
        String[] parts = result == null ? new String[0] : result.split(",");
        Intent intent = new Intent(getActivity(), LianJieActivity.class);
        if (parts.length == 2) {
            intent.putExtra("ip_address", parts[0]);
            intent.putExtra("bssid", parts[1]);
        }
        startActivity(intent);
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_page, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Button send = holder.itemView.findViewById(R.id.btn_send);
            Button receive = holder.itemView.findViewById(R.id.btn_receive);
            send.setText(PAGES[position][0]);
            receive.setText(PAGES[position][1]);
            send.setOnClickListener(v -> startActivity(new Intent(getActivity(), QuanbuWenjianActivity.class)));
            // Each page's receive button scans with that page's type, while both send buttons open
            // the same picker screen.
            receive.setOnClickListener(v -> scan(PAGES[position][2]));
        }

        @Override
        public int getItemCount() {
            return PAGES.length;
        }
    }
}
