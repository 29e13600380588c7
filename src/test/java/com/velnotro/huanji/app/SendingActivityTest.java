package com.velnotro.huanji.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.velnotro.huanji.backservice.FileSendService;
import com.velnotro.huanji.model.LxrBean;
import com.velnotro.huanji.model.Pic;
import com.velnotro.huanji.model.Video;
import com.velnotro.huanji.utils.CommonDataCacheUtils;
import com.velnotro.huanji.utils.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The transfer on loopback: FileSendService sends what was picked, SendingActivity on 127.0.0.1
 * receives it.
 */
@RunWith(RobolectricTestRunner.class)
public class SendingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void movesPickedFilesAndContactsToTheNewPhone() throws Exception {
        byte[] pic = write("a.jpg", 3000);
        byte[] video = write("b.mp4", 700000);
        CommonDataCacheUtils.setSelectImageList(Collections.singletonList(new Pic("a", app.getFilesDir() + "/a.jpg", 3000)));
        CommonDataCacheUtils.setSelectVideoList(Collections.singletonList(new Video("b", app.getFilesDir() + "/b.mp4", 700000)));
        CommonDataCacheUtils.setSelectMobileList(Collections.singletonList(new LxrBean("张三", "13800000000")));
        List<String> links = new ArrayList<>();
        // Observing may at once deliver a value the bus already holds. The clear drops it, so only
        // this run's link is counted.
        LiveDataBus.get().withType("linksucc", String.class).observeForever(links::add);
        links.clear();
        ServiceController<FileSendService> service = Robolectric.buildService(FileSendService.class).create().startCommand(0, 1);
        Intent sending = new Intent(app, SendingActivity.class).putExtra("is_send", true);
        SendingActivity sender = Robolectric.buildActivity(SendingActivity.class, sending).setup().get();

        SendingActivity activity = receiveFrom();

        assertEquals("传输完成", activity.tv_send_state.getText().toString());
        // The service posts the receiver's address on "linksucc" exactly once.
        assertEquals(Collections.singletonList("127.0.0.1"), links);
        File dir = app.getExternalFilesDir(null);
        assertArrayEquals(pic, Files.readAllBytes(new File(dir, "image/a.jpg").toPath()));
        assertArrayEquals(video, Files.readAllBytes(new File(dir, "video/b.mp4").toPath()));
        String vcf = new String(Files.readAllBytes(new File(dir, "contact/contacts.vcf").toPath()), StandardCharsets.UTF_8);
        assertTrue(vcf, vcf.contains("BEGIN:VCARD") && vcf.contains("FN:张三") && vcf.contains("TEL:13800000000"));
        // 703011 is the 3000 and 700000 bytes of the two files plus 11 more from the contact pick.
        // Total and sent both equal it once the transfer completes.
        assertEquals(703011, CommonDataCacheUtils.getTotalSize());
        assertEquals(703011, CommonDataCacheUtils.getSendSize());
        assertEquals(100, activity.pb_send.getProgress());
        // 703011 / 1024 ≈ 686.53 KB, shown as both sent and total. The 3 items are the picture,
        // the video and the contact list.
        assertEquals("已传输 686.53KB / 686.53KB", activity.tv_send_size.getText().toString());
        assertEquals("已传输 3 项", activity.tv_send_count.getText().toString());
        // Half a second of looper time lets the sender's screen apply its last update.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("传输完成", sender.tv_send_state.getText().toString());
        assertEquals("已传输 3 项", sender.tv_send_count.getText().toString());
        service.destroy();
        CommonDataCacheUtils.setSelectImageList(null);
        CommonDataCacheUtils.setSelectVideoList(null);
        CommonDataCacheUtils.setSelectMobileList(null);
    }

    @Test
    public void noSenderOrABrokenConnectionShowsWhy() throws Exception {
        // Nothing listens on FileSendService.PORT yet, so the receiver's connect fails.
        assertTrue(receiveFrom().tv_send_state.getText().toString().startsWith("连接失败"));
        try (ServerSocket server = new ServerSocket(FileSendService.PORT)) {
            // The fake sender's header ends with a length of 10, but it writes only 3 bytes before
            // closing. The receiver therefore hits the end of the stream in the middle of the
            // file.
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    out.writeInt(1);
                    out.writeLong(10);
                    out.writeUTF("image");
                    out.writeUTF("c.jpg");
                    out.writeLong(10);
                    out.write(new byte[3]);
                } catch (Exception ignored) {
                }
            }).start();
            assertEquals("连接中断", receiveFrom().tv_send_state.getText().toString());
        }
    }

    private byte[] write(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding Random with the size makes the content repeatable.
        new Random(size).nextBytes(bytes);
        Files.write(new File(app.getFilesDir(), name).toPath(), bytes);
        return bytes;
    }

    /**
     * Opens the new phone's screen on 127.0.0.1 and idles the main looper until the transfer ends
     * (at most 20 s).
     */
    private SendingActivity receiveFrom() throws Exception {
        Intent intent = new Intent(app, SendingActivity.class).putExtra("ip_address", "127.0.0.1");
        SendingActivity activity = Robolectric.buildActivity(SendingActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 20000;
        // The loop runs while the state text still has its running prefix, for at most 20 s.
        // idleFor advances the paused looper clock so posted and delayed UI work runs.
        while (activity.tv_send_state.getText().toString().startsWith("正在") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return activity;
    }
}
