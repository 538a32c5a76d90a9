/*
 * Changes the logged-in user's password. onClick checks the three fields and connects through
 * makeCon. It verifies the old password with a SELECT and, only if a row matches, runs an UPDATE
 * with the new password, then clears the fields. Admin, identified by makeCon's user name, uses
 * Andr_User_Master; every other user uses their own Member_Master_Tmp row, chosen by makeCon's
 * dblUserID.
 */
package com.example.yoginder.thentou;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class frmChgPwd extends AppCompatActivity implements Button.OnClickListener {

    public TextView lblMsg ;
    EditText txtOldPwd, txtNewPwd, txtRePwd ;
    public Button   btnChange;
    makeCon mCon;
    Connection con;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_chg_pwd);

        btnChange = findViewById(R.id.btnChange);
        btnChange.setOnClickListener(this);
        lblMsg = findViewById(R.id.lblMsg);
        txtOldPwd = findViewById(R.id.txtOldPwd);
        txtNewPwd = findViewById(R.id.txtNewPwd);
        txtRePwd = findViewById(R.id.txtRePwd);

    }

    @Override
    public void onClick(View view) {
        String strMsg = "",strSQL, strUpdateSql ;
        // All three entries are trimmed, so spaces at either end are ignored both when comparing
        // and when saving.
        String strOldPwd = txtOldPwd.getText().toString().trim() ;
        String strNewPwd = txtNewPwd.getText().toString().trim() ;
        String strRePwd = txtRePwd.getText().toString().trim() ;
        lblMsg.setText("");

        // Checks stop at the first failure, in order: old password, new password, retyped
        // password, then whether new and retyped match.
        if (strOldPwd.equals(""))
            strMsg = "Pls give old password";
        else if (strNewPwd.equals(""))
            strMsg = "Pls give valid new password";
        else if (strRePwd.equals(""))
            strMsg = "Pls give valid retype password";
        else if (!strNewPwd.equals(strRePwd)) {
            strMsg = "Password and retype password not matches";
        }

        // Any validation message ends the click here, before a connection is opened.
        if (!strMsg.equals("")) {
            lblMsg.setText(strMsg);
            return;
        }

        try {
            mCon = new makeCon();
            con = mCon.connectionclass(strMsg);
            if (!strMsg.equals(""))
                lblMsg.setText(strMsg);
            else if (con == null)
                lblMsg.setText("Connection failed...");
            else {
                if (mCon.strUserName.equals("admin")) {
                    strSQL = " Select * from Andr_User_Master  where user_Password=?";
                    strUpdateSql = "Update Andr_User_Master  Set User_Password=?";
                } else {
                    // The member ID is a double, so it is written into the SQL text in decimal
                    // form; an ID of 25 becomes "Member_ID=25.0".
                    strSQL = " Select * from Member_Master_Tmp  where Member_ID=" + mCon.dblUserID + " and Member_Password=?";
                    // Only the row of the logged-in member is updated, using the same ID as the
                    // check above.
                    strUpdateSql = " Update Member_Master_Tmp  Set Member_Password=? where Member_ID=" + mCon.dblUserID;
                }

                PreparedStatement stmt = con.prepareStatement(strSQL);
                stmt.setString(1, strOldPwd);
                ResultSet rs = stmt.executeQuery();
                // A wrong old password leaves the stored password unchanged and only closes the
                // resources.
                if (!rs.next()) {
                    lblMsg.setText("Old password does not matches.Pls retry");
                    rs.close();
                    stmt.close();
                    con.close();
                } else {
                    PreparedStatement stmt1 = con.prepareStatement(strUpdateSql);
                    stmt1.setString(1, strNewPwd);
                    stmt1.executeUpdate();
                    lblMsg.setText("Password saved successfully");
                    // The fields are cleared only after a successful update, so a failed attempt
                    // keeps the typed values for correction.
                    txtOldPwd.setText("");
                    txtNewPwd.setText("");
                    txtRePwd.setText("");
                    rs.close();
                    stmt1.close();
                    con.close();
                }
            }
        } catch (Exception ee) {
            lblMsg.setText("Error " + ee.getMessage());
        }

    }
}
