/*
 * Login screen. onCreate binds the views, runs chkVer and focuses the user name field. chkVer
 * reads the ver value from andr_Parm and shows an update notice when it differs from the text of
 * lblVer. The button runs showData. There, a user name of "admin" is checked by password against
 * Andr_User_Master, and any other name is taken as a truck number and checked with its password
 * against Member_Master_Tmp. On success it stores the user's name, truck number and ID in makeCon
 * and opens Main4Activity for admin or newInbox for members.
 */
package com.example.yoginder.thentou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Make Login screen
 */

public class MainActivity extends AppCompatActivity implements Button.OnClickListener {

    Connection con;
    Button cmdShow;
    makeCon mCon;
    EditText txtPassword;
    TextView lblMsg ,lblVerMsg, lblVer ;
    EditText txtUName ;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        cmdShow = findViewById(R.id.cmdShow);
        txtPassword = findViewById(R.id.txtPassword);
        txtUName = findViewById(R.id.txtUName);
        lblMsg = findViewById(R.id.lblMsg);
        lblVer = findViewById(R.id.lblVer);
        lblVerMsg = findViewById(R.id.lblVerMsg);

        cmdShow.setOnClickListener(this);
        chkVer ();
        txtUName.requestFocus();
    }

    /**
     * Only the first andr_Parm row is read; if the table has no rows, no notice appears.
     * Connection and query errors are shown in lblMsg prefixed with "chkVer()".
     */
    private void chkVer ()
    {
        String strErr = "";
        try
        {
            mCon=new makeCon();
            con = mCon.connectionclass(strErr); // Connect to database
            if (con == null) {
                strErr = "Check internet connection.Unable to connect " + strErr;
                lblMsg.setText(strErr);
            }
            else
            {
                String strSQL ="Select ver from andr_Parm";
                Statement stmt = con.createStatement();
                ResultSet rs = stmt.executeQuery(strSQL);
                if (rs.next())
                {
                  if (!rs.getString("Ver").equals(lblVer.getText()))
                  {
                      lblVerMsg.setText("Pls Update App to " + rs.getString("Ver"));
                  }
                }
                rs.close();
                stmt.close();
                con.close();
            }
        }
        catch (Exception ee) {
            lblMsg.setText("chkVer()  :"+ ee.getMessage());
        }

    }

    @Override
    public void onClick(View view) {
            showData(view);
    }

    public void showData(View v)
    {
        String strPwd = txtPassword.getText().toString();
        String strQuery , strMsg = "",strUName ;
        // Lowercasing makes "Admin" or "ADMIN" log in as admin. It also means a member's truck
        // number is sent to the query in lower case.
        strUName =  txtUName.getText().toString().toLowerCase();
        String strErr="";

        mCon=new makeCon();

        // The password is checked before the user name, so with both fields empty the message asks
        // for the password.
        if (strPwd.trim().equals(""))
            strMsg = "Please enter Password";
        else if (strUName.trim().equals(""))
            strMsg = "Please enter User Name" ;
        else
        {
            try
            {
                con = mCon.connectionclass(strErr); // Connect to database
                if (con == null)
                    strMsg = "Check internet connection.Unable to connect " + strErr ;
                else
                {
                    // For admin the user name is not part of the query: any Andr_User_Master row
                    // with that password is enough. For members the truck number acts as the login
                    // name.
                    if (strUName.trim().equals("admin"))
                            strQuery = "select 1 as Member_ID from Andr_User_Master where user_Password=?";
                    else
                    {
                            strQuery = "select * from Member_Master_Tmp" +
                            " where Member_TruckNo=? and Member_Password=?";
                    }

                    PreparedStatement stmt = con.prepareStatement(strQuery);
                    // The bound parameters must match the query chosen above: one password for
                    // admin, or truck number then password for a member.
                    if (strUName.trim().equals("admin"))
                        stmt.setString(1, strPwd);
                    else
                    {
                        stmt.setString(1, strUName);
                        stmt.setString(2, strPwd);
                    }
                    ResultSet rs = stmt.executeQuery();

                    if (rs.next())
                    {
                        if (strUName.toLowerCase().trim().equals("admin"))
                        {
                            // Admin is recorded as name "admin", truck "-" and ID 1. Later screens
                            // compare against the name "admin" to unlock admin features.
                            mCon.strUserName =strUName.trim().toLowerCase();
                            mCon.strTruckNo = "-";
                            mCon.dblUserID = 1;
                            Intent intent = new Intent(this, Main4Activity.class);
                            startActivity(intent);
                        }
                        else
                        {
                            // For a member, the stored user name is the trimmed, lowercased
                            // Member_Name from the row, not the truck number typed at login.
                            mCon.strUserName = rs.getString("Member_Name").trim().toLowerCase();
                            mCon.strTruckNo = rs.getString("Member_TruckNo");
                            mCon.dblUserID = rs.getDouble("Member_ID");
                            Intent intent = new Intent(this, newInbox.class);
                            startActivity(intent);
                        }
                        // The connection is closed after startActivity, which only queues the new
                        // screen, so the query finishes before it appears.
                        con.close();
                    }
                    else
                    {
                        strMsg = "Invalid UserName or Password..Pls re-check";
                        con.close();
                    }
                }
            }
            catch (Exception ex)
            {
                strMsg = "Error " + ex.getMessage();
            }
         }
        lblMsg.setText("" + strMsg);
    }

}
