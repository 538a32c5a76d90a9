/*
 * Searches members by a fragment of their name, truck number or address. Each of the three buttons
 * reaches onClick, which maps it to a code (1 for name, 2 for truck number, 3 for address) and
 * passes that code to showData. showData builds a LIKE query on the chosen column of
 * Member_Master_Tmp and adds one summary line plus a blank spacer per row. It then writes the row
 * count or the error text to lblMsg.
 */
package com.example.yoginder.thentou;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class Main3Activity extends AppCompatActivity implements Button.OnClickListener{

    Button cmdName;
    Button cmdTruckNo ;
    Button cmdAddress;
    TextView lblMsg;
    EditText txtSearchText;
    ListView lst ;
    ArrayList<String> listItems=new ArrayList<String>();
    ArrayAdapter<String> adapter;
    Connection con;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        cmdName = findViewById(R.id.cmdName);
        cmdTruckNo = findViewById(R.id.cmdTruckNo);
        cmdAddress = findViewById(R.id.cmdAddress);

        cmdName.setOnClickListener(this);
        cmdTruckNo.setOnClickListener(this);
        cmdAddress.setOnClickListener(this);


        lblMsg =findViewById(R.id.lblMsg);
        txtSearchText = findViewById(R.id.txtSearchText);

        lst = findViewById(R.id.lstViewResult);
        adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listItems);
        lst.setAdapter(adapter);

 }

    @Override
    public void onClick(View view) {

        // Any view other than the name and truck-number buttons is treated as the address button,
        // so the code is always 1, 2 or 3.
        int intBtnValue ;

            if (view.getId() == R.id.cmdName) {
              intBtnValue = 1 ;
            }
            else if (view.getId() == R.id.cmdTruckNo) {
              intBtnValue =2 ;
            }
            else   {
              intBtnValue =3 ;
            }
            showData(view,intBtnValue);


    }


    /**
     * Empty or whitespace-only search text is rejected before connecting. A fresh makeCon and
     * connection are created on every call.
     */
    public void showData(View v,int intBtnValue )
    {
        String strSearchStr = txtSearchText.getText().toString();
        String  strMsg = "";
        String strErr="";
        int intCnt = 0 ;

        makeCon mCon=new makeCon();

        if (strSearchStr.trim().equals("") )
            strMsg = "Please enter valid Search String" ;
        else
        {
            try
            {
                con = mCon.connectionclass(strErr); // Connect to database
                if (con == null)
                    strMsg = "Check internet connection.Unable to connect " + strErr ;
                else
                {
                    // Only a fixed column name chosen by intBtnValue is appended to the SQL. The
                    // user's text always goes in through the single parameter.
                    String strQuery ="select * from Member_Master_Tmp where " ;

                    if (intBtnValue == 1)
                        strQuery = strQuery +  " Member_Name like ?" ;
                    else if  (intBtnValue == 2)
                        strQuery = strQuery +  " Member_TruckNo like ?" ;
                    else strQuery = strQuery +  " Member_Address like ?" ;

                    PreparedStatement stmt = con.prepareStatement(strQuery);
                    // Wrapping the text in % matches it anywhere in the column, so searching "ram"
                    // finds any value containing "ram".
                    stmt.setString(1, "%" + strSearchStr + "%");
                    ResultSet rs = stmt.executeQuery();
                    listItems.clear();
                    adapter.notifyDataSetChanged();
                    while (rs.next()) {
                        // Each summary line reads ID - name S/o father - truck number - truck type
                        // - address.
                        listItems.add(rs.getInt("Member_ID") + " - " + rs.getString("Member_Name") + " S/o " + rs.getString("Member_Father") + " - " + rs.getString("Member_TruckNo")+ " - " + rs.getString("TruckType_Name") + " - " + rs.getString("Member_Address"));
                        // The spacer item separates results visually. intCnt counts rows, not list
                        // items, so three matches give six items but "3 Record(s) Found".
                        listItems.add("           ");
                        intCnt = intCnt + 1 ;
                        adapter.notifyDataSetChanged();
                    }
                    // With no matches the list is left empty and the label reads "0 Record(s)
                    // Found".
                    strMsg = intCnt + " Record(s) Found" ;
                    con.close();
                }
            }
            catch (Exception ex)
            {
                strMsg = ex.getMessage();
            }
        }
        lblMsg.setText("" + strMsg);
    }


}
