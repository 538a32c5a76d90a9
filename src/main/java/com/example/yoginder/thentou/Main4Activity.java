/*
 * Menu screen linking to the member details, member search, truck Parchi list, password change and
 * login screens. onCreate binds the five buttons to one listener and hides the search button
 * unless makeCon's user name is "admin". It then greets the user by that name. onClick maps each
 * button id to the activity it starts.
 */
package com.example.yoginder.thentou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Main4Activity extends AppCompatActivity implements Button.OnClickListener {

    Button cmdTruckDetails;
    Button cmdTruckSearch;
    Button cmdTruckParchi;
    Button cmdChangePwd;
    Button cmdLogout;
    TextView txtUName;

    makeCon mCon;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);

        mCon=new makeCon();
        cmdTruckDetails= findViewById(R.id.cmdTruckDetails);
        cmdTruckSearch= findViewById(R.id.cmdTruckSearch);
        cmdTruckParchi= findViewById(R.id.cmdTruckParchi);
        cmdChangePwd= findViewById(R.id.cmdChangePwd);
        cmdLogout= findViewById(R.id.cmdLogout);
        txtUName = findViewById(R.id.txtUName);

        cmdTruckDetails.setOnClickListener(this);
        cmdTruckSearch.setOnClickListener(this);
        cmdTruckParchi.setOnClickListener(this);
        cmdChangePwd.setOnClickListener(this);
        cmdLogout.setOnClickListener(this);

        // Search stays admin-only, matching the hidden find button on Main2Activity.
        if (!mCon.strUserName.equals("admin"))
            cmdTruckSearch.setVisibility(View.GONE);

        // For the admin login this shows "Welcome  :admin".
        txtUName.setText("Welcome  :" +  mCon.strUserName);
    }

    @Override
    public void onClick(View view) {

         if (view.getId() == R.id.cmdTruckDetails) {
            Intent intent = new Intent(this, Main2Activity.class);
            startActivity(intent);
        }

        else if (view.getId() == R.id.cmdTruckSearch) {
            Intent intent = new Intent(this, Main3Activity.class);
            startActivity(intent);
        }

        else if (view.getId() == R.id.cmdTruckParchi) {
            Intent intent = new Intent(this, Main5Activity.class);
            startActivity(intent);
        }

        else if (view.getId() == R.id.cmdChangePwd) {
            Intent intent = new Intent(this, frmChgPwd.class);
            startActivity(intent);
        }
        else if (view.getId() == R.id.cmdLogout) {
            // NEW_TASK together with CLEAR_TASK discards every screen on the back stack, so after
            // logout Back cannot return to the menu or its child screens.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
