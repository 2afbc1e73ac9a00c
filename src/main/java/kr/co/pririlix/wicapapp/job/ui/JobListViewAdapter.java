/*
 * Backs a list view of jobs: the owner fills it through addItem and clearItem, and getView binds
 * each JobVO to a row of job_listview_layout, turning the type, warning flag and status codes into
 * display labels. Rows are recycled through convertView, so the text views are looked up and set
 * again on each call rather than only when a row is first inflated.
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
import kr.co.pririlix.wicapapp.job.vo.JobVO;

public class JobListViewAdapter extends BaseAdapter {

    private static final String LOG_TAG = JobListViewAdapter.class.getSimpleName();
    
    /**
     * Items in display order; a list position indexes straight into this list.
     */
    private ArrayList<JobVO> jobList = new ArrayList<JobVO>();

    @Override
    public int getCount() {
        return jobList.size();
    }

    @Override
    public Object getItem(int position) {
        return jobList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after clearItem and re-adding.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Context context = parent.getContext();

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the ListView adds the returned row itself.
            convertView = inflater.inflate(R.layout.job_listview_layout, parent, false);
        }

        TextView tNumber = (TextView)convertView.findViewById(R.id.text_view_number);
        TextView tType = (TextView)convertView.findViewById(R.id.text_view_type);
        TextView tWarning = (TextView)convertView.findViewById(R.id.text_view_warning);
        TextView tSttus = (TextView)convertView.findViewById(R.id.text_view_sttus);
        TextView tCnsmrNo = (TextView)convertView.findViewById(R.id.text_view_cnsmrno);
        TextView tCnsmrNm = (TextView)convertView.findViewById(R.id.text_view_cnsmrnm);
        TextView tAdres = (TextView)convertView.findViewById(R.id.text_view_adres);

        JobVO job = jobList.get(position);

        // The shown number is position+1, computed here rather than taken from JobVO.getNo, so it
        // follows the adapter's order.
        tNumber.setText(Integer.toString(position + 1));
        if("INSTL".equals(job.getJobType())) {
            tType.setText("설치");
        }
        else if("MNTNCE".equals(job.getJobType())) {
            tType.setText("A/S");
        }

        // Only the exact string Y shows the warning label; anything else, including null, clears
        // it so a recycled row does not keep an old label.
        if("Y".equals(job.getWarning())) {
            tWarning.setText("경과");
        }
        else {
            tWarning.setText("");
        }

        // Status codes STT01 to STT06 map one to one onto fixed labels; calling equals on the
        // literal keeps a null code from throwing.
        if("STT01".equals(job.getSttusCode())) {
            tSttus.setText("접수");
        }
        else if("STT02".equals(job.getSttusCode())) {
            tSttus.setText("배정");
        }
        else if("STT03".equals(job.getSttusCode())) {
            tSttus.setText("검수대기");
        }
        else if("STT04".equals(job.getSttusCode())) {
            tSttus.setText("시정조치");
        }
        else if("STT05".equals(job.getSttusCode())) {
            tSttus.setText("시정완료");
        }
        else if("STT06".equals(job.getSttusCode())) {
            tSttus.setText("최종완료");
        }

        tCnsmrNo.setText("수용가번호 :" + job.getCnsmrNo());
        tCnsmrNm.setText("성명 : " + job.getCnsmrNm());
        tAdres.setText("주소 : " + job.getAdres());

        return convertView;
    }

    /**
     * addItem and clearItem do not call notifyDataSetChanged, so the owner must call it after
     * changing items for the list to redraw.
     */
    public void addItem(JobVO job) {
        jobList.add(job);
    }

    public void clearItem() {
        jobList.clear();
    }


}
