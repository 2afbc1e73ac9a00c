/*
 * Shows one meter photo. onCreate reads the name, id and type code from the launching Intent's
 * extras, builds an image request URL with a 640 thumbnail size from the id and type, and hands it
 * to OpertImageTask. The task downloads and decodes the image on a background thread and keeps it
 * in its own field. onPostExecute then sets that field on the ImageView on the UI thread.
 */
package kr.co.pririlix.wicapapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 검침기 사진관리
 */
public class ImageViewActivity extends AppCompatActivity {

    private ImageView mImageViewOpert;
    private String opertId;         // 검침기 아이디
    private String opertSeCode;     // 구분 코드
    private String opertImageUrl;   // 검침기 이미지경로

    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        // 검침기 이미지 actionbar
        actionBar = this.getSupportActionBar();
        actionBar.setTitle("이미지");

        mImageViewOpert = (ImageView) findViewById(R.id.image_view_opert);

        Intent intent = getIntent();
        // The title stays "이미지" unless the caller passes a name.
        if (intent.hasExtra("opertNm")) { // 검침기명
            Bundle extras = intent.getExtras();
            actionBar.setTitle(extras.getString("opertNm"));
        }
        if (intent.hasExtra("opertId")) {
            Bundle extras = intent.getExtras();
            this.opertId = extras.getString("opertId");
        }
        if (intent.hasExtra("opertSeCode")) {
            Bundle extras = intent.getExtras();
            this.opertSeCode = extras.getString("opertSeCode");
        }

        // 검침기 이미지 가져옴
        OpertImageTask opertImageTask = new OpertImageTask(mImageViewOpert);

        // A missing extra leaves its field null, and string concatenation writes it into the query
        // string as the text "null".
        opertImageUrl = "http://office.example/portal/opertPhotoImage.do?"
                + "opertId="+ opertId + "&opertSeCode=" + opertSeCode + "&thumb=640";
        opertImageTask.execute(opertImageUrl);

    }

    class OpertImageTask extends AsyncTask<String, Integer, Bitmap> {

        ImageView iv;
        /**
         * Written in doInBackground and read in onPostExecute; the ImageView is filled from this
         * field, not from the method's return value.
         */
        Bitmap imgBitmap;

        public OpertImageTask(ImageView iv) {
            this.iv = iv;
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            try {
                URL imageUrl = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                conn.setDoOutput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // decodeStream yields null when the bytes are not a decodable image, which leaves
                // the view empty.
                imgBitmap = BitmapFactory.decodeStream(is);
                is.close();
                conn.disconnect();
            } catch (IOException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            iv.setImageBitmap(imgBitmap);

        }
    }
}
