/*
 * onStartCommand opens the listening socket and hands it to a background thread. serve accepts one
 * connection, resets the shared progress in CommonDataCacheUtils and posts the peer's address on
 * the linksucc channel. It then runs send and records done or broken, and in every case closes
 * both sockets and stops the service. send turns the six picked lists into Items: files by path,
 * and contacts as the UTF-8 bytes of their number. It streams them through copy, which keeps the
 * sent size and elapsed time current for screens to read.
 */
package com.velnotro.huanji.backservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velnotro.huanji.R;
import com.velnotro.huanji.model.DocBean;
import com.velnotro.huanji.model.LxrBean;
import com.velnotro.huanji.model.Pic;
import com.velnotro.huanji.model.Video;
import com.velnotro.huanji.model.YinYongBean;
import com.velnotro.huanji.utils.CommonDataCacheUtils;
import com.velnotro.huanji.utils.LiveDataBus;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The old phone's side of the transfer: waits for the new phone on PORT, then sends what was
 * picked. On the wire: the count and the total size, then for each item its category, name,
 * length and bytes; the new phone answers one byte once it has saved everything.
 */
public class FileSendService extends Service {

    public static final int PORT = 19527;

    /**
     * volatile because serve runs on its own thread, while onDestroy runs on the main thread and
     * both reach close.
     */
    private volatile ServerSocket server;
    private volatile Socket socket;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only a start that finds server unset opens a socket; later starts leave a running
        // transfer alone.
        if (server == null) {
            try {
                server = new ServerSocket();
                // Set before bind, so the port can be bound again soon after an earlier socket on
                // it closed.
                server.setReuseAddress(true);
                server.bind(new InetSocketAddress(PORT));
                new Thread(this::serve).start();
            } catch (IOException e) {
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    private void serve() {
        try {
            // Blocks until a peer connects; closing server from onDestroy makes accept throw,
            // which marks the transfer broken.
            socket = server.accept();
            CommonDataCacheUtils.setSendCount(0);
            // A null state is what marks the transfer as running.
            CommonDataCacheUtils.setSendState(null);
            // postValue because this is a worker thread; only observers registered before this
            // post receive the peer's dotted address.
            LiveDataBus.get().withType("linksucc", String.class).postValue(socket.getInetAddress().getHostAddress());
            send(socket);
            // Reached only after send has also received the peer's acknowledging byte.
            CommonDataCacheUtils.setSendState(getString(R.string.send_done));
        } catch (Exception e) {
            // Any exception, including a timeout, ends here; its cause is not kept.
            CommonDataCacheUtils.setSendState(getString(R.string.send_broken));
        } finally {
            close();
            stopSelf();
        }
    }

    private void send(Socket socket) throws IOException {
        // The order of these loops sets the order on the wire: images, videos, documents, music,
        // apps, then contacts.
        List<Item> items = new ArrayList<>();
        for (Pic pic : of(CommonDataCacheUtils.getSelectImageList())) {
            addFile(items, "image", pic.path, null);
        }
        for (Video video : of(CommonDataCacheUtils.getSelectVideoList())) {
            addFile(items, "video", video.path, null);
        }
        for (DocBean doc : of(CommonDataCacheUtils.getSelectDocList())) {
            addFile(items, "document", doc.path, null);
        }
        for (DocBean music : of(CommonDataCacheUtils.getSelectMusicList())) {
            addFile(items, "music", music.path, null);
        }
        for (YinYongBean app : of(CommonDataCacheUtils.getSelectAppList())) {
            // An app goes out under its label plus .apk, not under the APK file's own name.
            addFile(items, "app", app.getApkPath(), app.getName() + ".apk");
        }
        for (LxrBean contact : of(CommonDataCacheUtils.getSelectMobileList())) {
            // String.valueOf turns a null number or name into the text null instead of throwing.
            byte[] number = String.valueOf(contact.number).getBytes(StandardCharsets.UTF_8);
            items.add(new Item("contact", String.valueOf(contact.name), null, number.length, number));
        }
        // Sum of the lengths measured now, e.g. a 3,000,000-byte image plus a 12-byte number gives
        // 3,000,012.
        long total = 0;
        for (Item item : items) {
            total += item.length;
        }
        CommonDataCacheUtils.setTotalSize(total);
        CommonDataCacheUtils.setSendSize(0);
        CommonDataCacheUtils.setSendTime(0);

        // Buffered, so the small header writes don't each become a socket write.
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        out.writeInt(items.size());
        out.writeLong(total);
        long sent = 0;
        long start = System.currentTimeMillis();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            // writeUTF adds a two-byte length and throws for text over 65535 encoded bytes.
            out.writeUTF(item.category);
            out.writeUTF(item.name);
            out.writeLong(item.length);
            // Each file is closed before the next item starts.
            try (InputStream in = item.file != null ? new FileInputStream(item.file) : new ByteArrayInputStream(item.text)) {
                // sent carries across items, so the cached size counts the whole transfer.
                sent = copy(in, out, item.length, sent, start);
            }
            CommonDataCacheUtils.setSendCount(i + 1);
        }
        // Without this the last bytes would stay buffered while the peer waits for them.
        out.flush();
        // The peer has 30 seconds to answer, or a timeout marks the transfer broken.
        socket.setSoTimeout(30000);
        // -1 means the peer closed without answering; any byte counts as success.
        if (socket.getInputStream().read() < 0) {
            throw new EOFException();
        }
    }

    private static <T> List<T> of(List<T> list) {
        // A category never picked has a null list and becomes empty here.
        return list == null ? Collections.emptyList() : list;
    }

    private static void addFile(List<Item> items, String category, String path, String name) {
        File file = new File(String.valueOf(path));
        // Skips directories and files that are gone; a null path passes String.valueOf and is then
        // checked here.
        if (file.isFile()) {
            items.add(new Item(category, name != null ? name : file.getName(), file, file.length(), null));
        }
    }

    /**
     * Moves exactly length bytes from in to out, keeping the transfer's size and time current;
     * returns the bytes moved so far. Both phones count with it.
     */
    public static long copy(InputStream in, OutputStream out, long length, long sent, long start) throws IOException {
        // Each read is capped at what remains, so no bytes of the next item are taken from a
        // shared stream.
        byte[] buffer = new byte[256 * 1024];
        while (length > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, length));
            // A file that shrank since it was measured ends the transfer here instead of sending
            // short.
            if (n < 0) {
                throw new EOFException();
            }
            out.write(buffer, 0, n);
            length -= n;
            sent += n;
            CommonDataCacheUtils.setSendSize(sent);
            CommonDataCacheUtils.setSendTime(System.currentTimeMillis() - start);
        }
        return sent;
    }

    private void close() {
        try {
            if (socket != null) {
                socket.close();
            }
            server.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing here also interrupts a blocked accept or write on the serve thread.
        if (server != null) {
            close();
        }
    }

    /**
     * file is set for files and text for contacts; length is exactly the byte count written.
     */
    private static class Item {
        final String category;
        final String name;
        final File file;
        final long length;
        final byte[] text;

        Item(String category, String name, File file, long length, byte[] text) {
            this.category = category;
            this.name = name;
            this.file = file;
            this.length = length;
            this.text = text;
        }
    }
}
