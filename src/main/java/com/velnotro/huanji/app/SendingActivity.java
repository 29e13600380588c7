/*
 * Transfer screen fed by shared counters in CommonDataCacheUtils. On the main thread, the refresh
 * runnable shows total, size, count, time and state, and stops once a state is set. On the
 * receiving side, init clears those counters and starts a thread that connects to the sender. That
 * thread reads a count and a total size, then each item as category, name, length and bytes,
 * writing files or collecting contacts, and finally sets the state. Closing the screen stops the
 * refresh and closes the socket.
 */
package com.velnotro.huanji.app;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity;
import com.velnotro.huanji.backservice.FileSendService;
import com.velnotro.huanji.utils.CommonDataCacheUtils;
import com.velnotro.huanji.utils.DataCleanManager;
import com.velnotro.huanji.utils.Utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * 传输页面: with is_send (the old phone) it shows what FileSendService sends; with ip_address (the
 * new phone) it receives from that phone into this app's folder, one folder a category, the
 * contacts in one .vcf file.
 */
public class SendingActivity extends BaseActivity {

    @BindView(R.id.tv_send_state)
    TextView tv_send_state;

    @BindView(R.id.pb_send)
    ProgressBar pb_send;

    @BindView(R.id.tv_send_size)
    TextView tv_send_size;

    @BindView(R.id.tv_send_count)
    TextView tv_send_count;

    @BindView(R.id.tv_send_time)
    TextView tv_send_time;

    private boolean isSend;
    /**
     * Volatile because the receive thread sets it while onDestroy, on the main thread, closes it.
     */
    private volatile Socket socket;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the totals every half second until the transfer has ended.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            String state = CommonDataCacheUtils.getSendState();
            showProgress(state);
            // A null state means the transfer is still running. When receive sets done, broken or
            // fail, that state is shown once and the loop ends.
            if (state == null) {
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_sending;
    }

    @Override
    public void init() {
        isSend = getIntent().getBooleanExtra("is_send", false);
        // Counters are cleared before the thread starts so the first refresh shows zeros, not a
        // previous transfer's values; on the sending side they are left to FileSendService.
        if (!isSend) {
            CommonDataCacheUtils.setTotalSize(0);
            CommonDataCacheUtils.setSendSize(0);
            CommonDataCacheUtils.setSendTime(0);
            CommonDataCacheUtils.setSendCount(0);
            CommonDataCacheUtils.setSendState(null);
            String ip = getIntent().getStringExtra("ip_address");
            new Thread(() -> receive(ip)).start();
        }
        refresh.run();
    }

    private void showProgress(String state) {
        long total = CommonDataCacheUtils.getTotalSize();
        long size = CommonDataCacheUtils.getSendSize();
        tv_send_state.setText(state != null ? state : getString(isSend ? R.string.send_sending : R.string.send_receiving));
        // Percent from bytes: 50 MB of 200 MB gives 50*100/200 = 25. A total of 0, as before the
        // header is read, gives 0 instead of dividing by zero.
        pb_send.setProgress(total > 0 ? (int) (size * 100 / total) : 0);
        tv_send_size.setText(getString(R.string.send_size, DataCleanManager.formatSize(size), DataCleanManager.formatSize(total)));
        tv_send_count.setText(getString(R.string.send_count, CommonDataCacheUtils.getSendCount()));
        tv_send_time.setText(getString(R.string.send_time, Utils.formatTime(CommonDataCacheUtils.getSendTime())));
    }

    private void receive(String ip) {
        boolean connected = false;
        try {
            socket = new Socket();
            // Connecting waits at most 5 s, and a failure here leaves connected false, ending as
            // send_fail. After that, a read that gets nothing for 15 s throws and ends as
            // send_broken.
            socket.connect(new InetSocketAddress(ip, FileSendService.PORT), 5000);
            socket.setSoTimeout(15000);
            connected = true;
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            int count = in.readInt();
            CommonDataCacheUtils.setTotalSize(in.readLong());
            File dir = getExternalFilesDir(null);
            StringBuilder vcf = new StringBuilder();
            long sent = 0;
            long start = System.currentTimeMillis();
            for (int i = 0; i < count; i++) {
                String category = in.readUTF();
                String name = in.readUTF();
                long length = in.readLong();
                if ("contact".equals(category)) {
                    ByteArrayOutputStream number = new ByteArrayOutputStream();
                    // A contact's payload is its number as UTF-8 text. It is kept in memory and
                    // turned into one vCard entry with the name as FN. copy's return value is
                    // carried forward as the running byte total.
                    sent = FileSendService.copy(in, number, length, sent, start);
                    vcf.append("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:").append(name)
                            .append("\r\nTEL:").append(number.toString("UTF-8")).append("\r\nEND:VCARD\r\n");
                } else {
                    // Only the last path segment of category and name is used, so "a/b.jpg" is
                    // written as b.jpg inside the category folder under the app's external files
                    // directory. A file with the same name is overwritten.
                    File folder = new File(dir, new File(category).getName());
                    folder.mkdirs();
                    try (OutputStream out = new FileOutputStream(new File(folder, new File(name).getName()))) {
                        sent = FileSendService.copy(in, out, length, sent, start);
                    }
                }
                CommonDataCacheUtils.setSendCount(i + 1);
            }
            if (vcf.length() > 0) {
                File folder = new File(dir, "contact");
                folder.mkdirs();
                try (OutputStream out = new FileOutputStream(new File(folder, "contacts.vcf"))) {
                    out.write(vcf.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // One byte, 1, goes back to the sender only after every item and the .vcf have been
            // written.
            socket.getOutputStream().write(1);
            CommonDataCacheUtils.setSendState(getString(R.string.send_done));
        } catch (Exception e) {
            CommonDataCacheUtils.setSendState(getString(connected ? R.string.send_broken : R.string.send_fail));
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(refresh);
        try {
            // Closing the socket here also makes a read blocked in receive throw, so the thread
            // ends instead of waiting for its timeout.
            if (socket != null) {
                socket.close();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
