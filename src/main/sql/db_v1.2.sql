-- Sample wine catalogue, built into the asset db_v1.2.sqlite at generate-resources.
CREATE TABLE kategorie (_id INTEGER PRIMARY KEY, nazov TEXT, popis TEXT);
CREATE TABLE vyrobcovia (_id INTEGER PRIMARY KEY, nazov TEXT, popis TEXT, url TEXT, email1 TEXT, email2 TEXT,
  email3 TEXT, phone1 TEXT, phone2 TEXT, phone3 TEXT);
CREATE TABLE odrody (_id INTEGER PRIMARY KEY, nazov TEXT, popis TEXT);
CREATE TABLE Vina (_id INTEGER PRIMARY KEY, vyrobca INTEGER, kategoria INTEGER, meno TEXT, rocnik TEXT, povod TEXT,
  vlastnosti TEXT, podavanie TEXT, ocenenia TEXT, privlastok TEXT, cukornatost_nm TEXT, zvyskovy_cukor TEXT,
  teplota TEXT, rating REAL, cena REAL, alkohol TEXT, RIFD TEXT, URL TEXT, Image TEXT, odroda TEXT);
CREATE TABLE vinoteky (_id INTEGER PRIMARY KEY, nazov TEXT, popis TEXT, mesto TEXT, url TEXT, email1 TEXT,
  email2 TEXT, email3 TEXT, phone1 TEXT, phone2 TEXT, phone3 TEXT);
CREATE TABLE news (_id INTEGER PRIMARY KEY, name TEXT, article TEXT, date TEXT, email1 TEXT, email2 TEXT,
  phone1 TEXT, phone2 TEXT, url TEXT);
CREATE TABLE favourites (_id INTEGER PRIMARY KEY AUTOINCREMENT, wine_id INTEGER);

INSERT INTO kategorie VALUES (1, 'Biele', 'Biele vína'), (2, 'Červené', 'Červené vína'), (3, 'Ružové', 'Ružové vína');

INSERT INTO vyrobcovia VALUES
  (1, 'Vinárstvo Pod Hradom', 'Rodinné vinárstvo pod hradom, ktoré pestuje hrozno na južných svahoch Malých Karpát už tri generácie. Víno dozrieva v dubových sudoch v pivnici vytesanej do skaly.',
   'http://vinarstvo-pod-hradom.example', 'info@vinarstvo-pod-hradom.example', NULL, NULL, '+421 900 111 222', NULL, NULL),
  (2, 'Vínne pivnice Modra', 'Malé vinárstvo v Modre.', 'http://pivnice-modra.example', 'pivnice@modra.example', NULL, NULL, '+421 900 333 444', NULL, NULL),
  (3, 'Vinárstvo Kováč', 'Vinárstvo z Tokajskej oblasti.', '', '', NULL, NULL, '', NULL, NULL);

INSERT INTO odrody VALUES
  (1, 'Rizling rýnsky', 'Neskoro dozrievajúca biela odroda s výraznou kyselinou.'),
  (2, 'Veltlínske zelené', 'Najrozšírenejšia biela odroda na Slovensku.'),
  (3, 'Chardonnay', 'Biela odroda burgundského pôvodu.'),
  (4, 'Frankovka modrá', 'Modrá odroda s tmavou farbou a ovocnou vôňou.'),
  (6, 'Zweigeltrebe', 'Modrá odroda, z ktorej sa robia aj ružové vína.');

INSERT INTO Vina VALUES
  (1, '1', '1', 'Rizling rýnsky', '2019', 'Malokarpatská oblasť', 'Vôňa broskýň a lipového kvetu.', 'K rybám a hydine.',
   'Zlatá medaila', 'Neskorý zber', '21', '6', '10', 7.8, 8.9, '12', '8588000000011', 'http://vinarstvo-pod-hradom.example/rizling', '', '1'),
  (2, '2', '1', 'Veltlínske zelené', '2020', 'Modra', '', '', '', 'Kabinet', '', '', '', 8.5, 6.5, '11,5', '8588000000028', NULL, '', '2'),
  (3, '1', '1', 'Chardonnay', '2018', '', 'Maslové tóny, dlhá dochuť.', '', '', '', '22', '4', '12', 9.1, 12.9, '13', '8588000000035', 'https://vinarstvo-pod-hradom.example/chardonnay', 'chardonnay.png', '3'),
  (4, '2', '2', 'Frankovka modrá', '2017', 'Modra', 'Tóny višní a korenia.', 'K zverine.', '', 'Výber z hrozna', '23', '3', '16', 8.8, 9.9, '13,5', '8588000000042', 'http://pivnice-modra.example/frankovka', '', '4'),
  (5, '3', '2', 'Cabernet Sauvignon', '2016', 'Tokaj', '', '', '', '', '', '', '18', 9.3, 15.5, '14', '8588000000059', '', '', '9'),
  (6, '3', '3', 'Zweigeltrebe rosé', '2021', '', 'Svieže jahodové tóny.', '', '', 'Akostné víno', '19', '8', '8', 8.0, 7.5, '11', '8588000000066', NULL, '', '6'),
  (7, '1', '3', 'Alibernet rosé', '2021', '', '', '', '', '', '', '', '', 7.2, 5.9, '', '8588000000073', NULL, '', '');

INSERT INTO vinoteky VALUES
  (1, 'Vinotéka U Sudu', 'Vinotéka v starom meste s ochutnávkou vín z Malých Karpát. Každý piatok degustácia s vinármi.', 'Bratislava',
   'http://vinoteka-u-sudu.example', 'obchod@u-sudu.example', NULL, NULL, '+421 2 555 0101', NULL, NULL),
  (2, 'Centrum vína', 'Predajňa vín v centre mesta.', 'Bratislava', 'http://centrum-vina.example', 'info@centrum-vina.example', NULL, NULL, '+421 2 555 0202', NULL, NULL),
  (3, 'Nitrianska vináreň', 'Vináreň pod hradom.', 'Nitra', 'http://vinaren-nitra.example', 'vinaren@nitra.example', NULL, NULL, '+421 37 555 0303', NULL, NULL);

INSERT INTO news VALUES
  (1, 'Otvárame sezónu', 'Vinárska sezóna sa začína otvorením pivníc.', '1.3.2014', 'sezona@wine-app.example', '', '+421 900 000 001', '', ''),
  (2, 'Deň otvorených pivníc', 'V sobotu sú otvorené všetky pivnice v Modre.', '15.5.2014', '', '', '', '', 'http://pivnice-modra.example/den'),
  (3, 'Nové vína v katalógu', 'Do katalógu pribudli ružové vína ročníka 2021.', '1.6.2014', 'katalog@wine-app.example', 'redakcia@wine-app.example', '+421 900 000 003', '+421 900 000 004', 'http://wine-app.example/nove');
