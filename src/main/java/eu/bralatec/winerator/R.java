package eu.bralatec.winerator;

public final class R {
    public static final class attr {
        public static final int textSize=0x7f010000;
    }
    public static final class color {
        public static final int Green=0x7f040001;
        public static final int TextColorBlue=0x7f040000;
        public static final int bacground=0x7f040003;
        public static final int backgroundPink=0x7f040005;
        public static final int backgroundWhite=0x7f040004;
        public static final int white=0x7f040002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int flowtextview_textsize=0x7f050002;
        public static final int plaintext_textsize=0x7f050003;
    }
    public static final class drawable {
        public static final int bacgroundland=0x7f020000;
        public static final int background=0x7f020001;
        public static final int btnaktualne=0x7f020002;
        public static final int btnaktualneclicked=0x7f020003;
        public static final int btnbacground=0x7f020004;
        public static final int btnbuy=0x7f020005;
        public static final int btnfavourite=0x7f020006;
        public static final int btngalery=0x7f020007;
        public static final int btngaleryclicked=0x7f020008;
        public static final int btnnasevina=0x7f020009;
        public static final int btnnasevinaclicked=0x7f02000a;
        public static final int btnshare=0x7f02000b;
        public static final int btnskenuj=0x7f02000c;
        public static final int btnskenujclicked=0x7f02000d;
        public static final int btnvinoteky=0x7f02000e;
        public static final int btnvinotekyclicked=0x7f02000f;
        public static final int btnzadajkod=0x7f020010;
        public static final int btnzadajkodclicked=0x7f020011;
        public static final int btnzoznamaktualit=0x7f020012;
        public static final int btnzoznamaktualitclicked=0x7f020013;
        public static final int ic_action_icofacebook=0x7f020014;
        public static final int ic_action_icotwitter=0x7f020015;
        public static final int ic_action_important=0x7f020016;
        public static final int ic_launcher=0x7f020017;
        public static final int bralatec=0x7f020018;
        public static final int left=0x7f020019;
        public static final int leftclicked=0x7f02001a;
        public static final int logo=0x7f02001b;
        public static final int logovelke=0x7f02001c;
        public static final int panel=0x7f02001d;
        public static final int pozadie=0x7f02001e;
        public static final int right=0x7f02001f;
        public static final int rightclicked=0x7f020020;
        public static final int stredpanel=0x7f020021;
    }
    public static final class id {
        public static final int RelativeLayout=0x7f090027;
        public static final int RelativeLayout1=0x7f09000b;
        public static final int RelativeLayout2=0x7f090003;
        public static final int btnAktuality=0x7f090030;
        public static final int btnFinByEan=0x7f090032;
        public static final int btnNewsBack=0x7f09003e;
        public static final int btnNewsNext=0x7f090035;
        public static final int btnNewsPrev=0x7f09003f;
        public static final int btnPink=0x7f09001e;
        public static final int btnPinkByPrice=0x7f09001d;
        public static final int btnPinkByRating=0x7f09001f;
        public static final int btnRed=0x7f090018;
        public static final int btnRedByPrice=0x7f09001c;
        public static final int btnRedByRating=0x7f09001b;
        public static final int btnSearchByName=0x7f09002f;
        public static final int btnShowCategories=0x7f09002e;
        public static final int btnWhite=0x7f090017;
        public static final int btnWhiteByRating=0x7f09001a;
        public static final int btnbuy=0x7f09005c;
        public static final int btnfavourite=0x7f09005d;
        public static final int btnshare=0x7f09005e;
        public static final int btnwhiteByPrice=0x7f090019;
        public static final int catName=0x7f09004f;
        public static final int catsAutoComplete=0x7f090021;
        public static final int catsAutoComplete2=0x7f090020;
        public static final int ceny=0x7f09000e;
        public static final int cenyNadpis=0x7f09000d;
        public static final int detailAlkohol=0x7f09005b;
        public static final int detailCena=0x7f090054;
        public static final int detailCukornatostNM=0x7f090058;
        public static final int detailOdroda=0x7f090053;
        public static final int detailRating=0x7f090055;
        public static final int detailTeplota=0x7f09005a;
        public static final int detailVlastnosti=0x7f090052;
        public static final int detailVyrobca=0x7f090056;
        public static final int detailZvyskovyCukor=0x7f090059;
        public static final int email=0x7f090009;
        public static final int exit=0x7f090067;
        public static final int facebook=0x7f090006;
        public static final int favourites=0x7f090062;
        public static final int fb=0x7f090063;
        public static final int fieldFindByNameAuto=0x7f090024;
        public static final int findListView=0x7f090025;
        public static final int gallery_image_t_1=0x7f09002d;
        public static final int gallery_image_t_2=0x7f090046;
        public static final int gallery_image_t_3=0x7f090047;
        public static final int hodnotenie=0x7f090012;
        public static final int hodnotenieNadpis=0x7f090011;
        public static final int home=0x7f090066;
        public static final int hotNew=0x7f090033;
        public static final int imageGallery=0x7f090001;
        public static final int imageView=0x7f09002c;
        public static final int imageView1=0x7f090007;
        public static final int info=0x7f090065;
        public static final int itemsList=0x7f090028;
        public static final int itemsList_news=0x7f090029;
        public static final int kontakt=0x7f090008;
        public static final int kratkeInfo=0x7f090057;
        public static final int logomale=0x7f090016;
        public static final int logovelke=0x7f090000;
        public static final int name=0x7f09005f;
        public static final int newsArticle=0x7f090037;
        public static final int newsDate=0x7f09003d;
        public static final int newsEmail1=0x7f090038;
        public static final int newsEmail2=0x7f090039;
        public static final int newsPhone1=0x7f09003a;
        public static final int newsPhone2=0x7f09003b;
        public static final int newsTitle=0x7f090036;
        public static final int newsUrl=0x7f09003c;
        public static final int obrazky=0x7f090010;
        public static final int obrazkyNadpis=0x7f09000f;
        public static final int obsah=0x7f090005;
        public static final int obsahNadpis=0x7f09000c;
        public static final int odrodaDesc=0x7f090042;
        public static final int odrodaName=0x7f090041;
        public static final int pager=0x7f090026;
        public static final int phone1=0x7f090049;
        public static final int podpora=0x7f090014;
        public static final int podporaNadpis=0x7f090013;
        public static final int procucerActivity=0x7f090015;
        public static final int producerDesc=0x7f090045;
        public static final int producerName=0x7f090044;
        public static final int producerWeb=0x7f090048;
        public static final int relativeLayoutProducer=0x7f090043;
        public static final int scroll=0x7f090040;
        public static final int scrollView1=0x7f090002;
        public static final int scrollView2=0x7f09002b;
        public static final int searchByEAN=0x7f090031;
        public static final int searchByName=0x7f09002a;
        public static final int section_label=0x7f090050;
        public static final int stredPanel=0x7f090034;
        public static final int telefon=0x7f09000a;
        public static final int texView1=0x7f090022;
        public static final int thumbsGriedView=0x7f09004a;
        public static final int twit=0x7f090064;
        public static final int vinotekaCity=0x7f090004;
        public static final int vinotekaDesc=0x7f09004c;
        public static final int vinotekaName=0x7f09004b;
        public static final int vinotekaWeb=0x7f09004d;
        public static final int wineDetailActivity=0x7f090051;
        public static final int wineItemPrice=0x7f090023;
        public static final int wineName=0x7f090060;
        public static final int wineItemRating=0x7f090061;
        public static final int wine_detail_pager=0x7f09004e;
    }
    public static final class layout {
        public static final int about_author=0x7f030000;
        public static final int activity_about=0x7f030001;
        public static final int activity_categories_list=0x7f030002;
        public static final int activity_find_by_ean=0x7f030003;
        public static final int activity_find_by_name=0x7f030004;
        public static final int activity_gallery=0x7f030005;
        public static final int activity_list=0x7f030006;
        public static final int activity_list_news=0x7f030007;
        public static final int activity_main=0x7f030008;
        public static final int activity_news_detail=0x7f030009;
        public static final int activity_odroda=0x7f03000a;
        public static final int activity_producer=0x7f03000b;
        public static final int activity_send_photo=0x7f03000c;
        public static final int activity_vinoteka=0x7f03000d;
        public static final int activity_wine_detail=0x7f03000e;
        public static final int categories_one_item=0x7f03000f;
        public static final int fragment_image=0x7f030010;
        public static final int fragment_wine_detail=0x7f030011;
        public static final int one_item=0x7f030012;
        public static final int wines_one_item=0x7f030013;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int Cat=0x7f060003;
        public static final int EAN=0x7f060004;
        public static final int Exit=0x7f060002;
        public static final int Zadajte_EAN=0x7f060014;
        public static final int Zadajte_vyrobcu=0x7f060015;
        public static final int Zadajte_vyrobcu_alebo_odrodu_vina=0x7f060010;
        public static final int action_settings=0x7f060001;
        public static final int aktuality=0x7f060012;
        public static final int app_name=0x7f060000;
        public static final int aboutAuthors=0x7f060033;
        public static final int biele=0x7f060017;
        public static final int cena=0x7f060019;
        public static final int ceny=0x7f06002b;
        public static final int cervene=0x7f060016;
        public static final int emailSendVia=0x7f06000a;
        public static final int emailSubject=0x7f06000b;
        public static final int emailText=0x7f06000c;
        public static final int favoritesEmpty=0x7f060031;
        public static final int favourites=0x7f060030;
        public static final int fb=0x7f060025;
        public static final int hladajEAN=0x7f06001c;
        public static final int hladat=0x7f060011;
        public static final int hodnotenie=0x7f06002c;
        public static final int home=0x7f060027;
        public static final int info=0x7f060023;
        public static final int inform=0x7f060024;
        public static final int motto=0x7f060013;
        public static final int newVine=0x7f060006;
        public static final int novsie=0x7f06001e;
        public static final int oAutorochText=0x7f060034;
        public static final int obrazky=0x7f06002e;
        public static final int obsah=0x7f06002a;
        public static final int odroda=0x7f060022;
        public static final int odstraneneZOblubenych=0x7f060032;
        public static final int oznam=0x7f060007;
        public static final int oznamCanceled=0x7f060008;
        public static final int oznamFailed=0x7f060009;
        public static final int podobne=0x7f060020;
        public static final int podpora=0x7f06002d;
        public static final int popis=0x7f06000f;
        public static final int pozadie=0x7f06000d;
        public static final int pridaneDoOblubenych=0x7f06002f;
        public static final int rating=0x7f06001a;
        public static final int ruzove=0x7f060018;
        public static final int search_name=0x7f060005;
        public static final int spat_menu=0x7f060021;
        public static final int spat_na_zoznam=0x7f06001f;
        public static final int starsie=0x7f06001d;
        public static final int twit=0x7f060026;
        public static final int vyrobca=0x7f06000e;
        public static final int zadajte_ciarovy_kod=0x7f060028;
        public static final int zadajte_mesto=0x7f060029;
        public static final int zoradenie=0x7f06001b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class styleable {
        public static final int[] flowTextViewStyle={
            0x7f010000
        };
        public static final int flowTextViewStyle_textSize=0;
    }
}
