/*
 * Base picker: a subclass supplies the permissions, the loading, the saved selection, a key, a
 * label and the saving. This class asks for the permissions, loads the items once they are
 * granted, checks those whose key matches a saved item, and shows each item as a checkbox row.
 * Confirm passes the checked items to save, writes the number of items listed under the subclass's
 * count key, and closes. A denied permission closes the picker with a toast.
 */
package com.velnotro.huanji.app.base;

import android.Manifest;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnotro.huanji.R;
import com.velnotro.huanji.utils.CommonDataCacheUtils;
import com.velnotro.huanji.utils.DataCleanManager;
import com.velnotro.huanji.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the six category pickers: reads the category from the phone, lists it with the current
 * selection checked, and on confirm saves the checked items and the category's total, then closes.
 * Leaving without confirming keeps the earlier selection.
 */
public abstract class XuanzeBaseActivity<T> extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private final String countKey;
    private final List<T> items = new ArrayList<>();
    /**
     * Parallel to items: checked[i] is the state of items.get(i). It is rebuilt to the new size in
     * show, and until then items is empty, so the adapter shows no rows.
     */
    private boolean[] checked = new boolean[0];

    /**
     * countKey names the CommonDataCacheUtils int that confirm sets, such as pic_all_count.
     */
    protected XuanzeBaseActivity(String countKey) {
        this.countKey = countKey;
    }

    /** The read permissions the category needs (none: an empty array). */
    protected abstract String[] permissions();

    /** The category's items on the phone. */
    protected abstract List<T> load();

    /** The selection saved earlier (may be null). */
    protected abstract List<T> selected();

    /** What tells one item from another (a path, a package, a name and number). */
    protected abstract String key(T item);

    protected abstract String label(T item);

    protected abstract void save(List<T> picked);

    @Override
    public int getLayoutId() {
        return R.layout.activity_xuanze;
    }

    @Override
    public void init() {
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        // Without the permissions, the list stays empty until onPermissionsGranted calls show.
        if (EasyPermissions.hasPermissions(this, permissions())) {
            show();
        } else {
            EasyPermissions.requestPermissions(this, "需要读取权限", 0, permissions());
        }
    }

    private void show() {
        items.addAll(load());
        checked = new boolean[items.size()];
        Set<String> keys = new HashSet<>();
        List<T> selected = selected();
        if (selected != null) {
            for (T item : selected) {
                keys.add(key(item));
            }
        }
        for (int i = 0; i < items.size(); i++) {
            // Example: saved keys {A, C} and loaded items A, B, C give checked = true, false,
            // true. A saved item that is no longer loaded is simply not shown.
            checked[i] = keys.contains(key(items.get(i)));
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        List<T> picked = new ArrayList<>();
        // Only loaded items can be picked, so saved items no longer on the phone drop out of the
        // selection here.
        for (int i = 0; i < items.size(); i++) {
            if (checked[i]) {
                picked.add(items.get(i));
            }
        }
        save(picked);
        // The count stored is the number of items listed, not the number picked.
        CommonDataCacheUtils.putInt(countKey, items.size());
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        ToastUtils.showToast("请同意相关权限，否则功能无法使用");
        // Nothing is saved on denial.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The storage read permission: READ_EXTERNAL_STORAGE before Android 13, the given ones since. */
    protected static String[] storage(String... since33) {
        return Build.VERSION.SDK_INT >= 33 ? since33 : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    protected interface Row<T> {
        /**
         * Builds one item from a MediaStore row's display name, file path and size in bytes;
         * subclasses pass a constructor reference such as Pic::new.
         */
        T make(String name, String path, long size);
    }

    /** Name, path and size of the files under a MediaStore uri, newest first. */
    protected List<T> media(Uri uri, String selection, String[] args, Row<T> row) {
        List<T> list = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
        // Columns are read by their position in the projection: 0 is the name, 1 the path from
        // DATA, 2 the size. A null cursor is allowed by try-with-resources and gives an empty
        // list.
        try (Cursor c = getContentResolver().query(uri, projection, selection, args, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                list.add(row.make(c.getString(0), c.getString(1), c.getLong(2)));
            }
        }
        return list;
    }

    protected static String text(String name, long size) {
        return name + "  " + DataCleanManager.formatSize(size);
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox box = new CheckBox(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(box) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CheckBox box = (CheckBox) holder.itemView;
            box.setText(label(items.get(position)));
            // Rows are recycled, so the box's check is set from checked on every bind rather than
            // kept in the view.
            box.setChecked(checked[position]);
            // The position is read from the holder at click time, not captured at bind, so the
            // click updates the item the row shows now.
            box.setOnClickListener(v -> checked[holder.getAdapterPosition()] = box.isChecked());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };
}
