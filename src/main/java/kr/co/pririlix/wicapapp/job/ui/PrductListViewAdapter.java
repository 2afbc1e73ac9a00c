/*
 * Backs a list view of products, binding each PrductVO's serial number and name to a prduct_item
 * row. The owner adds and clears items and must call notifyDataSetChanged afterwards for the view
 * to refresh.
 */
package kr.co.pririlix.wicapapp.job.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.pririlix.wicapapp.R;
import kr.co.pririlix.wicapapp.job.vo.PrductVO;

public class PrductListViewAdapter extends BaseAdapter {

    private static String LOG_TAG = PrductListViewAdapter.class.getSimpleName();

    private ArrayList<PrductVO> prductList = new ArrayList<PrductVO>();

    @Override
    public int getCount() {
        return prductList.size();
    }

    @Override
    public Object getItem(int i) {
        return prductList.get(i) ;
    }

    @Override
    public long getItemId(int i) {
        // The position is reused as the id, so ids are not stable across clearItem.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final Context context = viewGroup.getContext();

        // A recycled row is reused as is and inflated only when absent; both text views are set on
        // every call, so no text from a previous item remains.
        View resultView = view;

        if (resultView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            resultView = inflater.inflate(R.layout.prduct_item, viewGroup, false);
        }

        TextView tPrductSn = (TextView)resultView.findViewById(R.id.text_prduct_sn);
        TextView tPrductNm = (TextView)resultView.findViewById(R.id.text_prduct_nm);

        PrductVO prduct = prductList.get(i);

        tPrductSn.setText(prduct.getPrductSn());
        tPrductNm.setText(prduct.getPrductNm());

        return resultView;
    }

    public void addItem(PrductVO vo) {
        prductList.add(vo);
    }

    public void clearItem() {
        prductList.clear();
    }
}
