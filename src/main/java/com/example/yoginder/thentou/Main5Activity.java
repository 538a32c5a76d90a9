/*
 * Lists the Parchi entries of one truck from Andr_Parchi_Master and Andr_Parchi_Master_Combined.
 * onCreate binds the views and the list adapter, and for any user other than "admin" fills and
 * locks the truck field with makeCon's truck number. onClick validates the number and connects. It
 * runs one UNION query over both tables, adds a line plus a blank spacer for each row, and reports
 * the row count or the error in lblMsg.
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

public class Main5Activity extends AppCompatActivity implements Button.OnClickListener {

    public Button btnShow;
    public TextView lblMsg;

    ListView lst;
    ArrayList<String> listItems=new ArrayList<String>();
    ArrayAdapter<String> adapter;
    makeCon mCon;
    EditText txtTruckNo;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);

        btnShow = findViewById(R.id.btnShow);
        txtTruckNo = findViewById(R.id.txtTruckNo);
        lblMsg = findViewById(R.id.lblMsg);

        btnShow.setOnClickListener(this);
        lst = findViewById(R.id.lstViewResult);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listItems);
        lst.setAdapter(adapter);

        mCon = new makeCon();
        // Non-admin users can only list their own truck; admin types any truck number.
        if (!mCon.strUserName.equals("admin")) {
            txtTruckNo.setText(mCon.strTruckNo);
            txtTruckNo.setEnabled(false);
        }

    }

    @Override
    public void onClick(View view) {
        String strMsg = "";
        // Trimming means surrounding spaces are neither sent to the query nor counted as input.
        String strTruckNo = txtTruckNo.getText().toString().trim() ;
        int intVal = 0 ;
        // The label is reset first because the catch block appends to its current text. Without
        // the reset, errors from earlier clicks would pile up.
        lblMsg.setText("");

        if (strTruckNo.equals(""))
            lblMsg.setText("Pls give some Truck No");
        else {
            try {
                Connection con = mCon.connectionclass(strMsg);
                if (!strMsg.trim().equals(""))
                    lblMsg.setText(strMsg);
                else {
                    if (con == null) {
                        lblMsg.setText("Connection failed...");
                    }
                    else {
                        String strTable1 = "Andr_Parchi_Master";
                        String strTable2 = "Andr_Parchi_Master_Combined";

                        // Each half returns the day, month and year of Parchi_Date as separate
                        // columns for sorting, and Amt as the sum of four amounts. For example,
                        // Parchi_Amt 500, Add_Fine 50, Late_Fine 20 and Other_Fine 0 give Amt 570.
                        String strSQL = "Select Parchi_No, Day(Parchi_Date) PDay, Month(Parchi_Date) as PMnth, Year(Parchi_Date) as PYr,  Parchi_Month, Parchi_Year, Truck_No,   Parchi_Amt+Add_Fine+Late_Fine+Other_Fine as Amt, Station_Name from ";
                        // Rows are chosen through the member who owns the truck number in
                        // Member_Master_Tmp, not through the Truck_No column of the Parchi tables.
                        String  strCond = " where Member_ID=(Select Member_ID from Member_Master_Tmp where Member_TruckNo=?)";

                        // Both halves of the union filter on the same truck number
                        String strSQL1 = strSQL + strTable1  + strCond + " Union " + strSQL + strTable2  + strCond + " order by PYr, PMnth, PDay";
                        // Placeholders are numbered in text order, so parameter 1 belongs to the
                        // first half and 2 to the second. UNION drops rows identical in both
                        // tables, and the ORDER BY sorts the combined result oldest date first.
                        PreparedStatement stmt = con.prepareStatement(strSQL1);
                        stmt.setString(1, strTruckNo);
                        stmt.setString(2, strTruckNo);
                        ResultSet rs = stmt.executeQuery();
                        listItems.clear();
                        adapter.notifyDataSetChanged();

                        while (rs.next()) {
                            intVal = intVal + 1;
                            // Each line holds the Parchi number, the day-month-year date, the
                            // Parchi month-year, the truck number, the total amount and the
                            // station name, separated by spaces.
                            listItems.add(rs.getString("Parchi_No") + "  " + rs.getString("PDay") + "-" +rs.getString("PMnth") + "-" +rs.getString("PYr") + "  " + rs.getString("Parchi_Month") + "-" + rs.getString("Parchi_Year") + "  "+ rs.getString("Truck_No") + "  " + rs.getString("Amt") + "  " + rs.getString("Station_Name"));
                            listItems.add("           ");
                            adapter.notifyDataSetChanged();
                        }

                        con.close();
                        // The count covers database rows only, not the spacer items.
                        lblMsg.setText(intVal + " Record(s) found");
                    }
                }
            } catch (Exception ee) {
                lblMsg.setText(lblMsg.getText() + "\n" + "Error " + ee.getMessage());
            }
        }

    }


}
