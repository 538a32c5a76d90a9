/*
 * Shows a signed-in member's inbox as a simple text list. It lists their messages newest first by
 * Msg_ID, then a notice for each month flagged as pending. onCreate wires the three buttons and
 * binds the adapter to listItems, and it loads the list unless the user name is "admin".
 * fillListView runs both queries on one connection and calls chkMonth for each of the twelve month
 * columns, which appends to the same list. The other buttons open the password screen or log out.
 */
package com.example.yoginder.thentou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class newInbox extends AppCompatActivity implements View.OnClickListener {
    ListView lst;

    /**
     * The adapter displays this list directly, and both fillListView and chkMonth append to it.
     * Every entry is followed by a blank spacer string, so visible items alternate between text
     * and a gap.
     */
    ArrayList<String> listItems=new ArrayList<String>();

    ArrayAdapter<String> adapter;
    Button cmdMain;
    Button cmdChgPwd;
    Button cmdLogout;
    TextView lblTitle;

    Connection con;
    ResultSet rs;
    Statement stmt;

    makeCon mCon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inbox);

        cmdMain = findViewById(R.id.cmdMain);
        cmdChgPwd = findViewById(R.id.cmdChgPwd);
        cmdLogout = findViewById(R.id.cmdLogout);
        lblTitle = findViewById(R.id.lblTitle);
        cmdMain.setOnClickListener(this);
        cmdChgPwd.setOnClickListener(this);
        cmdLogout.setOnClickListener(this);

        lst = findViewById(R.id.lstViewMsg);
        adapter=new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                listItems);

        lst.setAdapter(adapter);
        mCon=new makeCon();
        // The admin account gets no automatic load, but pressing cmdMain still calls fillListView
        // for it.
        if (!mCon.strUserName.equals("admin"))
        {
            fillListView();
        }

     }

    @Override
    public void onClick(View view)
    {
       if (view.getId() == R.id.cmdMain)
        {
            fillListView();
        }
        else if (view.getId() == R.id.cmdChgPwd)
        {
            Intent intent =new Intent(this,frmChgPwd.class);
            startActivity(intent);
        }
        else if (view.getId() == R.id.cmdLogout)
        {
            Intent intent =new Intent(this,MainActivity.class);
            // Together these flags clear the existing task, so pressing Back after logout cannot
            // return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public void fillListView()
    {

        String strMsg="";
        int intVal=0;
        String strSQL=" Select Member_Msg from Andr_Member_Msg where member_ID=" + mCon.dblUserID +  " order by Msg_ID Desc";
        try
        {
            Connection con=mCon.connectionclass(strMsg);// Connection
            if (!strMsg.trim().equals(""))
            {lblTitle.setText(strMsg); return;}
            if (con == null)
            {lblTitle.setText("Connection failed...");return;}
            stmt = con.createStatement();
            rs = stmt.executeQuery(strSQL);

            // Clearing first means repeated cmdMain presses replace the list instead of
            // duplicating it.
            listItems.clear();
            adapter.notifyDataSetChanged();
            while (rs.next())
            {
                intVal+=1;
                listItems.add( rs.getString("Member_Msg"));
                listItems.add( "           ");
                adapter.notifyDataSetChanged();

            }
            rs.close();
            stmt.close();
            //read 1 schedule and check if any pending parchi pending
            strSQL=" Select Apr1, May1, Jun1, Jul1, Aug1, Sep1, Oct1, Nov1, Dec1, Jan1, Feb1, Mar1  from member_Master_Tmp where Member_ID=" + mCon.dblUserID;
            stmt = con.createStatement();
            rs=stmt.executeQuery(strSQL);

            // Only the first row is read, and months are checked in financial-year order from
            // April to March, so pending notices follow the messages in that order.
            if (rs.next())
            {
                chkMonth("Apr1",rs);
                chkMonth("May1", rs);
                chkMonth("Jun1",rs);
                chkMonth("Jul1",rs);
                chkMonth("Aug1",rs);
                chkMonth("Sep1",rs);
                chkMonth("Oct1",rs);
                chkMonth("Nov1",rs);
                chkMonth("Dec1",rs);
                chkMonth("Jan1",rs);
                chkMonth("Feb1",rs);
                chkMonth("Mar1",rs);
            }
            rs.close();
            stmt.close();
            con.close();
            // The welcome title is set only after both queries finish; any exception above
            // replaces it with the error text instead.
            lblTitle.setText("Welcome " + mCon.toTitleCase(mCon.strUserName) + " - " + mCon.strTruckNo );
        }
        catch (Exception ee1)
        {
            lblTitle.setText("Error " + ee1.getMessage() );

        }
    }

    private void chkMonth(String strMonth,ResultSet rsP)
    {
        try
        {
            // Only a value of exactly 1 adds a notice. For example, Apr1 = 1 produces "...for the
            // month APR." from the first three letters in upper case.
            if ( rsP.getInt(strMonth) == 1)
            {
                listItems.add("You have parchi pending for the month " + strMonth.substring(0,3).toUpperCase() + ". Pls Pay the amount to avoid Truck being blocked for GR");
                listItems.add( "           ");
                adapter.notifyDataSetChanged();
            }
        }
        catch (Exception ee1)
        {
            // Each month has its own try block, so a failure on one column does not stop the
            // remaining months from being checked.
            lblTitle.setText(lblTitle.getText() + "-" + ee1.getMessage());
        }
    }

}
