/*
 * Feeds a RecyclerView with one button per Cheat and routes taps to a CheatListener. The list is
 * held by reference, never copied. A null list is replaced by an empty one, so getItemCount never
 * fails. setList swaps the list and redraws every row.
 */
package com.quaradex.cleomodmaster.keyboardservice;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleomodmaster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One R.layout.cheat_item button per cheat (the layout's root is a Button), labelled with the
 * cheat name. A tap hands the cheat to the listener.
 */
public class CheatListAdapter extends RecyclerView.Adapter<CheatListAdapter.CheatHolder> {

    private static final String TAG = CheatListAdapter.class.getSimpleName();

    private List<Cheat> list;
    private final CheatListener listener;

    public CheatListAdapter(List<Cheat> list, CheatListener listener) {
        this.list = list != null ? list : new ArrayList<>();
        this.listener = listener;
    }

    public void setList(List<Cheat> list) {
        this.list = list != null ? list : new ArrayList<>();
        // Rebinds every row, since the adapter knows nothing about how the new list relates to the
        // old one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CheatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast relies on the layout root being a Button. attachToRoot is false because
        // RecyclerView attaches the view itself.
        Button button = (Button) LayoutInflater.from(parent.getContext()).inflate(R.layout.cheat_item, parent, false);
        return new CheatHolder(button);
    }

    @Override
    public void onBindViewHolder(@NonNull CheatHolder holder, int position) {
        Cheat cheat = list.get(position);
        holder.button.setText(cheat.getName());
        // The click listener is replaced on every bind, so a recycled holder taps through to its
        // newly bound cheat. The cheat is captured here, not looked up again at tap time. A null
        // listener ignores taps.
        holder.button.setOnClickListener(view -> {
            if (listener != null) listener.onCheatClick(cheat);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class CheatHolder extends RecyclerView.ViewHolder {
        final Button button;

        CheatHolder(Button button) {
            super(button);
            this.button = button;
        }
    }

    public interface CheatListener {
        void onCheatClick(Cheat cheat);
    }
}
