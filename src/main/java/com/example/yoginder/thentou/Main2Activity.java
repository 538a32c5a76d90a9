/*
 * Shows the full record of one member, looked up by exact truck number. onCreate binds the views,
 * puts listItems behind the list through an ArrayAdapter, and reads makeCon's user name. For any
 * name other than "admin" it hides the find button and locks the truck field to makeCon's truck
 * number. The show button runs showData, which queries Member_Master_Tmp, turns the matched row
 * into labelled lines and writes any message to lblMsg. The find button opens Main3Activity.
 */
package com.example.yoginder.thentou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class Main2Activity extends AppCompatActivity implements View.OnClickListener, ListView.OnItemClickListener {

    Button cmdShow;
    Button cmdFind;
    TextView lblMsg;
    EditText txtTruckNo;
    ListView lst ;
    /**
     * The adapter holds this same list object, so results must be cleared and added here in place,
     * followed by notifyDataSetChanged, for the list view to show them.
     */
    ArrayList<String> listItems=new ArrayList<String>();
    ArrayAdapter<String> adapter;
    Connection con;
    String un,pass,db,ip;
    makeCon mCon;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        cmdShow =findViewById(R.id.cmdShow);
        cmdShow.setOnClickListener(this);


        cmdFind =findViewById(R.id.cmdFind);
        cmdFind.setOnClickListener(this);

        lblMsg =findViewById(R.id.lblMsg);
        txtTruckNo= findViewById(R.id.txtTruckNo);

        lst = findViewById(R.id.lstViewDetails);
        adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listItems);
        lst.setAdapter(adapter);
        lst.setOnItemClickListener(this);

        mCon=new makeCon();
        // Only the user name "admin" can type a truck number and reach the search screen; any
        // other user can only view the truck number stored in makeCon.
        if (!mCon.strUserName.equals("admin")) {
            cmdFind.setVisibility(View.GONE);
            txtTruckNo.setText(mCon.strTruckNo);
            txtTruckNo.setEnabled(false);
        }

    }

    @Override
    public void onClick(View view) {
        // The two buttons share this listener and are told apart by view id; any other id does
        // nothing.
        if (view.getId() == R.id.cmdShow) {
            showData(view);
        }
        else if (view.getId() == R.id.cmdFind) {
            Intent intent = new Intent(this, Main3Activity.class);
            startActivity(intent);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Blank or whitespace-only input is rejected before any connection is made. Otherwise one
     * connection is opened per click. Any exception's message replaces the status text, and the
     * list keeps whatever state it had reached.
     */
    public void showData(View v)
    {
        String strToken = txtTruckNo.getText().toString();
        String strQuery, strMsg = "";
        String strErr="";

        if (strToken.trim().equals("") )
            strMsg = "Please enter valid Truck No" ;
        else
        {
            try
            {
                con = mCon.connectionclass(strErr); // Connect to database
                if (con == null)
                    strMsg = "Check internet connection.Unable to connect " + strErr ;
                else
                {
                      strQuery = "select * from Member_Master_Tmp" +
                            " where Member_TruckNo= ?";

                    PreparedStatement stmt = con.prepareStatement(strQuery);
                    // The truck number is bound as a parameter, so it is matched exactly as typed
                    // and not as a pattern.
                    stmt.setString(1, strToken);
                    ResultSet rs = stmt.executeQuery();
                    // The list is cleared before the result is checked, so an unknown truck number
                    // also removes the details shown for the previous one.
                    listItems.clear();
                    adapter.notifyDataSetChanged();
                    // Only the first matching row is shown. Any further rows with the same truck
                    // number are ignored.
                    if (rs.next())
                    {
                        // Each column becomes its own labelled line, so a match always adds eleven
                        // items, for example "Truck No : " followed by the stored value.
                        listItems.add("Token : " + rs.getInt("Member_ID"));
                        listItems.add("Ph." + rs.getString("Member_Phone"));
                        listItems.add("Name : " + rs.getString("Member_Name"));
                        listItems.add("Father : " + rs.getString("Member_Father"));
                        listItems.add("Address : " + rs.getString("Member_Address"));
                        listItems.add("Truck No : " + rs.getString("Member_TruckNo"));
                        listItems.add("Truck Owner : " + rs.getString("Truck_Owner"));
                        listItems.add("Bank : " + rs.getString("Member_BankName"));
                        listItems.add("Bank A/c : " + rs.getString("Member_AcNo"));
                        listItems.add("A/c Name : " + rs.getString("Member_AcName"));
                        listItems.add("TruckType Name : " + rs.getString("TruckType_Name"));

                        adapter.notifyDataSetChanged();
                        con.close();
                    }
                    else
                        {
                            strMsg = "Invalid Truck No..Pls recheck";
                            con.close();
                    }
                }
            }
            catch (Exception ex)
            {
                strMsg = ex.getMessage();
            }
        }
        // Prefixing "" turns a null message into the text "null", which can happen when an
        // exception has no message.
        lblMsg.setText("" + strMsg);
    }

}
