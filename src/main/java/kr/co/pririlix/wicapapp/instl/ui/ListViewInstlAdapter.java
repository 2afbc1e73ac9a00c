/*
 * Feeds a ListView from an in-memory ArrayList of ListViewInstlItem rows: addItem wraps three
 * values in a new item and appends it, clearItem empties the list, and getView turns the item at a
 * position into a row. Neither addItem nor clearItem notifies the attached view, so after changing
 * items the caller has to call notifyDataSetChanged for the screen to update.
 */
package kr.co.pririlix.wicapapp.instl.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.pririlix.wicapapp.R;

public class ListViewInstlAdapter extends BaseAdapter {
    /**
     * The list itself is never handed out; its insertion order is the display order.
     */
    private ArrayList<ListViewInstlItem> listViewInstlItemList = new ArrayList<ListViewInstlItem>();

    public ListViewInstlAdapter() {
    }
    @Override
    public int getCount() {
        return listViewInstlItemList.size() ;
    }
    @Override
    public Object getItem(int position) {
        return listViewInstlItemList.get(position) ;
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are cleared and re-added.
        return position ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 커스텀 뷰 객체 구성..
        final Context context = parent.getContext();

        // "listview_layout"으로 정의 된 커스텀 layout을 convertView 객체에 inflate 한다.
        if (convertView == null) {
            // The inflater is fetched only when there is no recycled row; otherwise the old row's
            // widgets are simply overwritten below.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_layout, parent, false);
        }
        // 화면에 표시될 View로부터 위젯에 대한 참조 획득
        TextView textViewNumber = (TextView) convertView.findViewById(R.id.textViewNumber) ;
        TextView textViewInstlAt = (TextView) convertView.findViewById(R.id.textViewInstlAt) ;
        TextView textViewTitle = (TextView) convertView.findViewById(R.id.textViewTitle) ;

        // 전달된 데이터 처리
        ListViewInstlItem listViewInstlItem = listViewInstlItemList.get(position);
        // Concatenating with an empty string turns the int into text, so indexNo 7 shows "7";
        // setText(int) would instead look up a string resource.
        textViewNumber.setText("" + listViewInstlItem.getIndexNo());
        // toString on a String returns it unchanged, but instlAt and cnsmrAdres must not be null
        // or these calls throw NullPointerException.
        textViewInstlAt.setText(listViewInstlItem.getInstlAt().toString());
        textViewTitle.setText(listViewInstlItem.getCnsmrAdres().toString());

        return convertView ;
    }

    // 아이템 데이터 추가를 위한 함수.
    public void addItem(int indexNo, String instlAt, String cnsmrAdres) {
        ListViewInstlItem listViewInstlItem = new ListViewInstlItem();

        listViewInstlItem.setIndexNo(indexNo);
        listViewInstlItem.setInstlAt(instlAt);
        listViewInstlItem.setCnsmrAdres(cnsmrAdres);

        listViewInstlItemList.add(listViewInstlItem);
    }

    public void clearItem() {
        listViewInstlItemList.clear();
    }
}
