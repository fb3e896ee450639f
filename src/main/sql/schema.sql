-- Schema of the point-of-sale database that the kitchen app reads and writes (H2 1.4.200).
-- Safe to run again on an existing database: every statement is IF NOT EXISTS or guarded.
-- Several readers use SELECT * and read columns by position, so the column order of each
-- table matters; so does the exact column count of tables that sit in front of others in a
-- multi-table SELECT *.

-- SQL Server's GETDATE(), used by a purchase query as dateadd(day, 'N', getdate()).
CREATE ALIAS IF NOT EXISTS GETDATE FOR "java.time.LocalDateTime.now()";

-- Menu -------------------------------------------------------------------------------------

-- Exactly 2 columns: the item list joins item, category and sub-category with SELECT *.
CREATE TABLE IF NOT EXISTS Tmbin_Category (
    id   INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255)
);

-- Exactly 3 columns. Some inserts give id explicitly, others leave it to the database.
CREATE TABLE IF NOT EXISTS Tmbin_Sub_Category (
    id          INT AUTO_INCREMENT PRIMARY KEY,
    category_id INT,
    name        VARCHAR(255)
);

-- Exactly 7 columns, in this order. code is given explicitly by one insert.
CREATE TABLE IF NOT EXISTS Tmbin_Item (
    code         INT AUTO_INCREMENT PRIMARY KEY,
    item_name    VARCHAR(255),
    short_name   VARCHAR(255),
    category     INT,
    sub_category INT,
    price        INT,
    is_active    INT
);

-- Tables and orders -------------------------------------------------------------------------

-- table_no is given explicitly by some inserts. type: 0 dine-in, 1 takeaway, 2 home delivery;
-- inserts that leave it out create dine-in tables.
CREATE TABLE IF NOT EXISTS Tmbin_Table (
    table_no     INT AUTO_INCREMENT PRIMARY KEY,
    is_available INT,
    TABLE_NAME   VARCHAR(255),
    type         INT DEFAULT 0
);

-- Status names and colours (#RRGGBB) of KOT items; read by SELECT * as five strings.
CREATE TABLE IF NOT EXISTS LIVETABLESTATUS (
    id          INT PRIMARY KEY,
    name        VARCHAR(100),
    color       VARCHAR(7),
    description VARCHAR(255),
    is_active   INT DEFAULT 1
);

-- Dine-in KOTs. SELECT * reads kot_no, kot_time, kot_date, is_active, amount at 1-5 and
-- table_no at 7.
CREATE TABLE IF NOT EXISTS Tmbin_KOT (
    kot_no     INT AUTO_INCREMENT PRIMARY KEY,
    kot_time   TIME,
    kot_date   DATE,
    is_active  INT,
    amount     INT,
    takenBy    VARCHAR(255),
    table_no   INT,
    kot_note   VARCHAR(1000) DEFAULT '',
    kot_status INT DEFAULT 1
);

-- Takeaway and home-delivery KOTs; amount is written as a double here.
CREATE TABLE IF NOT EXISTS TMBIN_KOT_TEMP (
    kot_no     INT AUTO_INCREMENT PRIMARY KEY,
    kot_time   TIME,
    kot_date   DATE,
    is_active  INT,
    amount     DOUBLE,
    takenBy    VARCHAR(255),
    table_no   INT,
    kot_note   VARCHAR(1000) DEFAULT '',
    kot_status INT DEFAULT 1
);

-- orderstatus refers to LIVETABLESTATUS.id (2 = awaiting confirmation).
CREATE TABLE IF NOT EXISTS TMBIN_KOT_ITEM (
    id             INT AUTO_INCREMENT PRIMARY KEY,
    kot_no         INT,
    item_id        INT,
    qty            INT,
    status         INT DEFAULT 1,
    orderstatus    INT DEFAULT 2,
    IS_WITH_OPTION INT DEFAULT 0,
    OPTION_NAME    VARCHAR(255) DEFAULT '',
    kot_note       VARCHAR(1000) DEFAULT '',
    comment        VARCHAR(1000) DEFAULT 'None'
);

CREATE TABLE IF NOT EXISTS TMBIN_KOT_ITEM_TEMP (
    id             INT AUTO_INCREMENT PRIMARY KEY,
    kot_no         INT,
    item_id        INT,
    qty            INT,
    status         INT DEFAULT 1,
    orderstatus    INT DEFAULT 2,
    IS_WITH_OPTION INT DEFAULT 0,
    OPTION_NAME    VARCHAR(255) DEFAULT '',
    kot_note       VARCHAR(1000) DEFAULT '',
    comment        VARCHAR(1000) DEFAULT 'None'
);

-- One counter row (see the insert at the end).
CREATE TABLE IF NOT EXISTS Bill_Kot_no (
    BILLNO     INT DEFAULT 1,
    KOTNO      INT DEFAULT 1,
    PURCHASEID INT DEFAULT 1,
    TEMPKOTNO  INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS TMBIN_LOGIN (
    ID         INT AUTO_INCREMENT PRIMARY KEY,
    USER_NAME  VARCHAR(100) NOT NULL UNIQUE,
    PASSWORD   VARCHAR(100) NOT NULL,
    LOG_STATUS INT DEFAULT 0,
    DEVICE_IP  VARCHAR(50)
);

-- Billing -----------------------------------------------------------------------------------

-- Exactly 17 columns, in this order: the bill reports join Tmbin_Bill, payment, ORDER_TYPE
-- and PAYMENT_TYPE with SELECT * and read ORDER_TYPE.type at 24 and PAYMENT_TYPE.type at 26.
CREATE TABLE IF NOT EXISTS Tmbin_Bill (
    bill_no         INT AUTO_INCREMENT PRIMARY KEY,
    total_person    INT,
    bill_date       DATE,
    bill_time       TIME,
    total_amount    DOUBLE,
    table_no        INT,
    discount_amount DOUBLE,
    IGST            DOUBLE,
    CGST            DOUBLE,
    SGST            DOUBLE,
    tax_rate        DOUBLE,
    order_type      VARCHAR(50),
    tax_amount      DOUBLE,
    discount_id     INT,
    customer_id     INT,
    delivery_boy_id INT,
    payment_id      INT
);

CREATE TABLE IF NOT EXISTS Tmbin_Bill_Item (
    id      INT AUTO_INCREMENT PRIMARY KEY,
    bill_no INT,
    item_id INT,
    qty     INT
);

-- Exactly 5 columns (see Tmbin_Bill).
CREATE TABLE IF NOT EXISTS payment (
    id              INT AUTO_INCREMENT PRIMARY KEY,
    order_type_id   INT,
    payment_type_id INT,
    refer           VARCHAR(255),
    IS_SPLIT        INT
);

-- Exactly 2 columns (see Tmbin_Bill).
CREATE TABLE IF NOT EXISTS ORDER_TYPE (
    id   INT AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS PAYMENT_TYPE (
    id   INT AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS payment_split (
    id              INT AUTO_INCREMENT PRIMARY KEY,
    payment_id      INT,
    payment_type_id INT,
    amount          DOUBLE
);

CREATE TABLE IF NOT EXISTS Tmbin_Discount (
    discount_id   INT AUTO_INCREMENT PRIMARY KEY,
    discount_name VARCHAR(255),
    discount_type VARCHAR(100),
    discount      DOUBLE,
    min_amount    INT,
    description   VARCHAR(1000)
);

-- tex_percent is spelled this way throughout the code.
CREATE TABLE IF NOT EXISTS Tmbin_Tax (
    tax_id      INT AUTO_INCREMENT PRIMARY KEY,
    tax_name    VARCHAR(255),
    tex_percent DOUBLE,
    description VARCHAR(1000)
);

-- Customers and staff -----------------------------------------------------------------------

-- The customer-balance report reads NAME as column 9 of customerbalance joined with this table.
CREATE TABLE IF NOT EXISTS TMBIN_CUSTOMER (
    ID   INT AUTO_INCREMENT PRIMARY KEY,
    NAME VARCHAR(255)
);

-- Exactly 7 columns (see TMBIN_CUSTOMER).
CREATE TABLE IF NOT EXISTS customerbalance (
    id           INT AUTO_INCREMENT PRIMARY KEY,
    billNo       INT,
    customerId   INT,
    amount       DOUBLE,
    debitAmount  DOUBLE,
    creditAmount DOUBLE,
    is_paid      INT
);

-- date_of_jion is spelled this way throughout the code.
CREATE TABLE IF NOT EXISTS Tmbin_Delivery_boy (
    boy_id       INT AUTO_INCREMENT PRIMARY KEY,
    boy_name     VARCHAR(255),
    mobile       VARCHAR(50),
    address      VARCHAR(1000),
    city         VARCHAR(255),
    date_of_jion DATE,
    salary       INT,
    shift        VARCHAR(100),
    status       INT
);

CREATE TABLE IF NOT EXISTS dailycash (
    id          INT AUTO_INCREMENT PRIMARY KEY,
    date        DATE,
    totalamount DOUBLE,
    twok        INT,
    fiveh       INT,
    twoh        INT,
    oneh        INT,
    fifty       INT,
    twenty      INT,
    ten         INT,
    tencoin     INT,
    fivecoin    INT,
    twocoin     INT,
    onecoin     INT
);

-- Stock and purchases -----------------------------------------------------------------------
-- The purchase reports join Purchase (6 columns), Purchase_item (12), Rawmaterial (10) and
-- Tmbin_Vendor with SELECT * and read by position, so those counts and orders are fixed.

CREATE TABLE IF NOT EXISTS Tmbin_Vendor (
    id            INT AUTO_INCREMENT PRIMARY KEY,
    name          VARCHAR(255),
    mobile        VARCHAR(50),
    email         VARCHAR(255),
    business_name VARCHAR(255),
    address       VARCHAR(1000),
    GST_NO        VARCHAR(50),
    description   VARCHAR(1000)
);

CREATE TABLE IF NOT EXISTS Unit (
    unit_id INT AUTO_INCREMENT PRIMARY KEY,
    unit    VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS Raw_material_category (
    id            INT AUTO_INCREMENT PRIMARY KEY,
    category_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS Rawmaterial (
    item_id                  INT AUTO_INCREMENT PRIMARY KEY,
    item_name                VARCHAR(255),
    item_price               DOUBLE,
    qty                      DOUBLE,
    unit_id                  INT,
    cgst                     DOUBLE,
    igst                     DOUBLE,
    sgst                     DOUBLE,
    is_sgst                  INT,
    raw_material_category_id INT
);

CREATE TABLE IF NOT EXISTS Purchase (
    purchase_id   INT AUTO_INCREMENT PRIMARY KEY,
    invoice_no    INT,
    purchase_date DATE,
    total_amount  DOUBLE,
    supplier_id   INT,
    tax_amount    DOUBLE
);

CREATE TABLE IF NOT EXISTS Purchase_item (
    id           INT AUTO_INCREMENT PRIMARY KEY,
    purchase_id  INT,
    item_id      INT,
    expiry       DATE,
    qty          DOUBLE,
    base_price   DOUBLE,
    net_amount   DOUBLE,
    tax_amount   DOUBLE,
    total_amount DOUBLE,
    cgst         DOUBLE,
    igst         DOUBLE,
    sgst         DOUBLE
);

-- recipe_id is the menu item (Tmbin_Item.code) the raw material goes into.
CREATE TABLE IF NOT EXISTS Recipe (
    id             INT AUTO_INCREMENT PRIMARY KEY,
    recipe_id      INT,
    rawmaterial_id INT,
    qty            DOUBLE
);

-- Reference rows ----------------------------------------------------------------------------

INSERT INTO LIVETABLESTATUS(id, name, color, description, is_active)
    SELECT 1, 'Rejected', '#C62828', 'Item rejected by the kitchen', 1
    WHERE NOT EXISTS (SELECT 1 FROM LIVETABLESTATUS WHERE id = 1);
INSERT INTO LIVETABLESTATUS(id, name, color, description, is_active)
    SELECT 2, 'Awaiting confirmation', '#EF6C00', 'New item, not yet accepted', 1
    WHERE NOT EXISTS (SELECT 1 FROM LIVETABLESTATUS WHERE id = 2);
INSERT INTO LIVETABLESTATUS(id, name, color, description, is_active)
    SELECT 3, 'Preparing', '#1565C0', 'Accepted and being prepared', 1
    WHERE NOT EXISTS (SELECT 1 FROM LIVETABLESTATUS WHERE id = 3);
INSERT INTO LIVETABLESTATUS(id, name, color, description, is_active)
    SELECT 4, 'Ready', '#2E7D32', 'Ready to serve', 1
    WHERE NOT EXISTS (SELECT 1 FROM LIVETABLESTATUS WHERE id = 4);

INSERT INTO Bill_Kot_no(BILLNO, KOTNO, PURCHASEID, TEMPKOTNO)
    SELECT 1, 1, 1, 0 WHERE NOT EXISTS (SELECT 1 FROM Bill_Kot_no);
