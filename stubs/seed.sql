-- Download patches of the back-end stand-in (stubs/Backend.java): one SQL statement a line, run as is by the app;
-- patch id = the statement's ordinal (1-based, blank and "--" lines not counted), so append new lines at the end.
-- Each statement must be idempotent (insert a row only when its id is absent) and use the tables and columns of
-- src/main/sql/fenugreek.sql. Crop id 1; user 12 (ravi in users.txt); flag 20 = already on the server.

-- languages (id 0 = English is added by the app itself)
INSERT INTO languages (language_id, language_name, language_stage) SELECT * FROM (VALUES (1, 'Hindi', 10), (2, 'Marathi', 10)) WHERE NOT EXISTS (SELECT 1 FROM languages WHERE language_id = column1);

-- inputs: units, fertilizer, pesticide
INSERT INTO units (units_id, units_name, units_stage) SELECT * FROM (VALUES (1, 'Kg', 10), (2, 'Litre', 10), (3, 'Gram', 10), (4, 'ml', 10)) WHERE NOT EXISTS (SELECT 1 FROM units WHERE units_id = column1);
INSERT INTO fertilizer (fertilizer_id, fertilizer_generic, fertilizer_brand, fertilizer_stage) SELECT * FROM (VALUES (1, 'Urea', 'IFFCO Urea', 10), (2, 'DAP', 'IFFCO DAP', 10), (3, 'Muriate of Potash', 'IPL MOP', 10)) WHERE NOT EXISTS (SELECT 1 FROM fertilizer WHERE fertilizer_id = column1);
INSERT INTO pesticide (pesticide_id, pesticide_generic, pesticide_brand, pesticide_stage) SELECT * FROM (VALUES (1, 'Imidacloprid', 'Confidor', 10), (2, 'Mancozeb', 'Dithane M-45', 10), (3, 'Wettable Sulphur', 'Sulfex', 10)) WHERE NOT EXISTS (SELECT 1 FROM pesticide WHERE pesticide_id = column1);

-- pests and diseases of the crop
INSERT INTO pest_disease (pest_disease_id, pest_disease_name, pest_disease_stage) SELECT * FROM (VALUES (1, 'Powdery Mildew', 10), (2, 'Aphids', 10), (3, 'Root Rot', 10)) WHERE NOT EXISTS (SELECT 1 FROM pest_disease WHERE pest_disease_id = column1);
INSERT INTO crop_pest_disease (crop_pest_disease_id, crop_pest_disease_pest_disease_id, crop_pest_disease_crop_id, crop_pest_disease_stage, crop_pest_disease_symptoms, crop_pest_disease_management) SELECT * FROM (VALUES (1, 1, 1, 10, 'White powdery patches on leaves and pods', 'Spray wettable sulphur 2 g per litre'), (2, 2, 1, 10, 'Small insects sucking sap from tender shoots', 'Spray imidacloprid 0.3 ml per litre'), (3, 3, 1, 10, 'Plants yellow and dry from the roots', 'Treat seed with Trichoderma and avoid waterlogging')) WHERE NOT EXISTS (SELECT 1 FROM crop_pest_disease WHERE crop_pest_disease_id = column1);

-- packing and price
INSERT INTO packing_type (packing_type_id, packing_type_name, packing_type_stage, packing_type_crop_id) SELECT * FROM (VALUES (1, 'Jute bag 50 kg', 10, 1), (2, 'HDPE bag 25 kg', 10, 1)) WHERE NOT EXISTS (SELECT 1 FROM packing_type WHERE packing_type_id = column1);
INSERT INTO indicative_price (indicative_price_price, indicative_price_crop_id) SELECT * FROM (VALUES ('5200', 1)) WHERE NOT EXISTS (SELECT 1 FROM indicative_price WHERE indicative_price_crop_id = column2);

-- crop stages (days after germination: negative = before germination)
INSERT INTO crop_management_practice (crop_management_practice_id, crop_management_practice_name, crop_management_practice_days_after_sowing, crop_management_practice_days_after_germination, crop_management_practice_interval, crop_management_practice_stage) SELECT * FROM (VALUES (1, 'Land Preparation and Sowing', 0, -7, 7, 10), (2, 'Germination and Thinning', 7, 0, 10, 10), (3, 'Vegetative Growth', 22, 15, 15, 10), (4, 'Flowering', 42, 35, 15, 10), (5, 'Pod Formation', 62, 55, 20, 10), (6, 'Harvest', 92, 85, 10, 10)) WHERE NOT EXISTS (SELECT 1 FROM crop_management_practice WHERE crop_management_practice_id = column1);

-- farmers of user 12, one plot each (phone numbers for three of them)
INSERT OR IGNORE INTO farmer (id, farmer_id, farmer_first_name, farmer_code, farmer_father_name, farmer_village, farmer_tashil, farmer_district, farmer_state, farmer_stage, farmer_picture, flag) VALUES (1, 1, 'Ramesh Patel', 'FG001', 'Mohan Patel', 'Rampura', 'Ladpura', 'Kota', 'Rajasthan', 10, '', 20), (2, 2, 'Suresh Meena', 'FG002', 'Kailash Meena', 'Kaithoon', 'Ladpura', 'Kota', 'Rajasthan', 10, '', 20), (3, 3, 'Geeta Bai', 'FG003', 'Ramlal Dhakad', 'Itawa', 'Digod', 'Kota', 'Rajasthan', 10, '', 20), (4, 4, 'Mahesh Nagar', 'FG004', 'Bhanwar Nagar', 'Sultanpur', 'Digod', 'Kota', 'Rajasthan', 10, '', 20);
INSERT INTO user_farmer_mapping (user_farmer_mapping_user_id, user_farmer_mapping_farmer_id) SELECT * FROM (VALUES (12, 1), (12, 2), (12, 3), (12, 4)) WHERE NOT EXISTS (SELECT 1 FROM user_farmer_mapping WHERE user_farmer_mapping_user_id = column1 AND user_farmer_mapping_farmer_id = column2);
INSERT INTO phone_number (phone_number_id, phone_number_table, phone_number_referance_id, phone_number_type, phone_number_value, flag) SELECT * FROM (VALUES (1, 'farmer', 1, 'mobile', '9876543210', 20), (2, 'farmer', 2, 'mobile', '9812345678', 20), (3, 'farmer', 3, 'mobile', '9829012345', 20)) WHERE NOT EXISTS (SELECT 1 FROM phone_number WHERE phone_number_id = column1);
INSERT OR IGNORE INTO plot (id, plot_id, plot_farmer_id, plot_area, plot_crop_id, plot_stage, plot_name, flag) VALUES (1, 'FG001_1_12_1_1700000000000', 1, 2.5, 1, 10, 'North Field', 20), (2, 'FG002_1_12_2_1700000000000', 2, 1.5, 1, 10, 'Well Side', 20), (3, 'FG003_1_12_3_1700000000000', 3, 3, 1, 10, 'River Plot', 20), (4, 'FG004_1_12_4_1700000000000', 4, 2, 1, 10, 'Home Plot', 20);

-- farmers and farmer details (issue 3): Geeta Bai's River Plot germinated 20 days ago and is geo-tagged
INSERT OR IGNORE INTO date_of_germination (id, date_of_germination_plot_id, date_of_germination_date, date_of_germination_farmer_id, date_of_germination_crop_id, flag) VALUES (31, 'FG003_1_12_3_1700000000000', date('now', '-20 days'), 3, 1, 20);
INSERT OR IGNORE INTO plot_geo (id, plot_geo_plot_id, plot_geo_farmer_id, plot_geo_latitude, plot_geo_longitude, flag) VALUES (31, 'FG003_1_12_3_1700000000000', 3, '25.05', '76.02', 20);
