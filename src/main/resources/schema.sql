-- The union's database: the tables and columns that the app's SQL names
create table Member_Master_Tmp (
    Member_ID integer primary key, Member_Phone varchar(20), Member_Name varchar(100), Member_Father varchar(100),
    Member_Address varchar(200), Member_TruckNo varchar(20) collate nocase, Truck_Owner varchar(100),
    Member_BankName varchar(100), Member_AcNo varchar(30), Member_AcName varchar(100), TruckType_Name varchar(50),
    Member_Password varchar(50),
    Apr1 int, May1 int, Jun1 int, Jul1 int, Aug1 int, Sep1 int, Oct1 int, Nov1 int, Dec1 int, Jan1 int, Feb1 int, Mar1 int
);
create table Andr_User_Master (User_Password varchar(50));
create table Andr_Parm (Ver varchar(20));
create table Andr_Member_Msg (Msg_ID integer primary key, Member_ID int, Member_Msg varchar(500));
create table Andr_Parchi_Master (
    Parchi_No int, Parchi_Date date, Parchi_Month int, Parchi_Year int, Truck_No varchar(20), Parchi_Amt numeric(10, 2),
    Add_Fine numeric(10, 2), Late_Fine numeric(10, 2), Other_Fine numeric(10, 2), Station_Name varchar(100), Member_ID int
);
create table Andr_Parchi_Master_Combined (
    Parchi_No int, Parchi_Date date, Parchi_Month int, Parchi_Year int, Truck_No varchar(20), Parchi_Amt numeric(10, 2),
    Add_Fine numeric(10, 2), Late_Fine numeric(10, 2), Other_Fine numeric(10, 2), Station_Name varchar(100), Member_ID int
);
