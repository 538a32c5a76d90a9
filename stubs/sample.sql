-- Sample rows for the start (README): the admin's password is admin123, member 101 logs in
-- with truck no HR58A1234 and password ram101, member 102 with HR58B5678 and sham102.
insert into Andr_User_Master values ('admin123');
insert into Andr_Parm values ('1.1');
insert into Member_Master_Tmp values (101, '9812000101', 'RAM KUMAR', 'Hari Singh', 'Model Town, Panipat', 'HR58A1234',
    'Ram Kumar', 'PNB', '0101000101', 'Ram Kumar', 'Truck 10 Tyre', 'ram101', 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0);
insert into Member_Master_Tmp values (102, '9812000102', 'SHAM LAL', 'Mohan Lal', 'Sector 12, Karnal', 'HR58B5678',
    'Sham Lal', 'SBI', '0102000102', 'Sham Lal', 'Truck 6 Tyre', 'sham102', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
insert into Andr_Member_Msg values (1, 101, 'Union meeting on Sunday at 10 AM');
insert into Andr_Member_Msg values (2, 101, 'Parchi counter closed on Friday');
insert into Andr_Parchi_Master values (5001, '2026-10-05', 10, 2026, 'HR58A1234', 500, 0, 50, 0, 'Panipat', 101);
insert into Andr_Parchi_Master_Combined values (4001, '2026-09-20', 9, 2026, 'HR58A1234', 500, 0, 0, 0, 'Karnal', 101);
