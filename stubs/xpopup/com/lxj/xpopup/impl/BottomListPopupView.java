// Stand-in for XPopup (not served): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A list at the bottom of the screen. Library-owned ids and the default item layout are looked
 * up by name, because the app's resources override the library's.
 */
public class BottomListPopupView extends BasePopupView {
    private final int bindLayoutId;
    private final int bindItemLayoutId;
    private CharSequence title;
    private String[] data;
    private int[] iconIds;
    private OnSelectListener selectListener;

    public BottomListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    /**
     * The list just sits at the bottom edge. XPopup's bottom popups also slide up when shown and
     * can be dragged down to dismiss them, which this stub does not support.
     */
    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    public BottomListPopupView setStringData(String title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void initPopupContent() {
        TextView titleView = findViewById(res("tv_title", "id"));
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        RecyclerView recyclerView = findViewById(res("recyclerView", "id"));
        if (recyclerView != null) recyclerView.setAdapter(new ItemAdapter());
    }

    private int res(String name, String type) {
        return getResources().getIdentifier(name, type, getContext().getPackageName());
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = bindItemLayoutId != 0 ? bindItemLayoutId
                    : res("_xpopup_adapter_text_match", "layout");
            View item = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View item = holder.itemView;
            TextView text = item.findViewById(res("tv_text", "id"));
            if (text != null) text.setText(data[position]);
            ImageView image = item.findViewById(res("iv_image", "id"));
            if (image != null) {
                boolean hasIcon = iconIds != null && position < iconIds.length;
                if (hasIcon) image.setImageResource(iconIds[position]);
                image.setVisibility(hasIcon ? VISIBLE : GONE);
            }
            View check = item.findViewById(res("check_view", "id"));
            // Always hidden here. XPopup shows a check mark on the item chosen with
            // setCheckedPosition, and this stub has no such method.
            if (check != null) check.setVisibility(GONE);
            item.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                if (selectListener != null) selectListener.onSelect(pos, data[pos]);
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.length;
        }
    }
}
