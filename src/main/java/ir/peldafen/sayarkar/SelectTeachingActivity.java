/*
 * Lets the user pick teaching subjects in two steps on a single ListView, then hands the result to
 * ProfileRepairManActivity through the static field Api.strCategorySelect. onCreate fills a
 * CustomAdapter with three top-level category labels. The first tap matches the tapped label and
 * records it in LVI_NAME. It then swaps in a multiple-choice ArrayAdapter over that category's
 * subject array and replaces the click listener. Every later tap rebuilds the category string from
 * all checked rows, looking each position up in the array chosen by LVI_NAME, and the OK button
 * publishes that string while Back leaves without publishing it.
 */
package ir.peldafen.sayarkar;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;

/**
 * Keeps all selection state in instance fields: the chosen category label, the checked positions
 * and the joined result. None of this is written to the saved-instance Bundle, so it lasts only as
 * long as this activity instance.
 */
public class SelectTeachingActivity extends AppCompatActivity {
    /**
     * Both view fields stay null until Cast binds them from the inflated layout in onCreate. Every
     * listener below reaches the list and the button through these fields.
     */
    AppCompatButton btn_ok_teaching2_select;
    ListView lv_teaching_select;
    /**
     * Backs the CustomAdapter that shows the top-level categories. The first click handler reads
     * the tapped Item's name from it by position, and each matching case empties it once the
     * sub-list adapter takes over the ListView.
     */
    ArrayList<Item> arrayItem;
    SparseBooleanArray sparseBooleanArray;//Checked positions of the sub-category list.
    /**
     * category holds the checked subjects joined with " ، ", which the OK button hands on. It
     * starts as the empty string, so pressing OK before checking anything passes an empty
     * selection. LVI_NAME holds the label of the category whose sub-list is on screen and decides
     * which array the checked positions are looked up in.
     */
    String category = "",LVI_NAME;

    /**
     * These labels play three roles: the text of the top-level Items, the value copied into
     * LVI_NAME, and the key the sub-list listener tests with equals. They are all distinct, so a
     * given LVI_NAME selects at most one array in that listener.
     */
    String EBTEDAEITAMOTEVASETE = "ابتدایی تا متوسطه",MOTEVASETE1="متوسطه اول",MOTEVASETE2="متوسطه دوم",KONKOOR="کنکور سراسری",ZABANKHAREJI="زبان های خارجی",DOROOSEOMOOMI="دروس عمومی دانشگاه",HESABDARI="رشته حسابداری",RIAZI="رشته ریاضی",
    SHIMI="رشته شیمی",OLOOMEEGHTSADI="رشته علوم اقتصادی",AMAR="رشته آمار",OLOOMEKAMPIOOTER="رشته علوم کامپیوتر",FIZIK="رشته فیزیک",OPTIKVALEYZER="رشته مهندسی اپتیک و لیزر",IMENI="رشته مهندسی ایمنی"
    ,BARGH="رشته مهندسی برق";


    /**
     * For each category, the switch and the lookup in the sub-list listener use the same array, so
     * row i of the shown list is element i of that array. This array has 18 entries: six
     * elementary grades, then the three entries of ListViewItemsMotevasete1 and the nine of
     * ListViewItemsMotevasete2 in the same order. The same subject text can therefore be reached
     * through more than one category.
     */
    String[] ListViewItemsEbtedaei = {"ابتدایی اول","ابتدایی دوم","ابتدایی سوم","ابتدایی چهارم","ابتدایی پنجم","ابتدایی ششم","متوسطه اول هفتم","متوسطه اول هشتم","متوسطه اول نهم","متوسطه دوم دهم - ریاضی فیزیک","متوسطه دوم یازدهم - ریاضی فیزیک",
            "متوسطه دوم دوازدهم - ریاضی فیزیک","متوسطه دوم دهم - علوم تجربی","متوسطه دوم یازدهم - علوم تجربی","متوسطه دوم دوازدهم - علوم تجربی","متوسطه دوم دهم - انسانی","متوسطه دوم یازدهم - انسانی","متوسطه دوم دوازدهم - انسانی"
    };
    String[] ListViewItemsMotevasete1 = {"متوسطه اول هفتم","متوسطه اول هشتم","متوسطه اول نهم"

    };
    String[] ListViewItemsMotevasete2 = {"متوسطه دوم دهم - ریاضی فیزیک","متوسطه دوم یازدهم - ریاضی فیزیک","متوسطه دوم دوازدهم - ریاضی فیزیک","متوسطه دوم دهم - علوم تجربی","متوسطه دوم یازدهم - علوم تجربی"
    ,"متوسطه دوم دوازدهم - علوم تجربی","متوسطه دوم دهم - انسانی","متوسطه دوم یازدهم - انسانی","متوسطه دوم دوازدهم - انسانی"
    };
    /**
     * Every entry carries its category as a prefix, so the joined category string reads on its own
     * without LVI_NAME. Three checked rows from this array give three "کنکور سراسری - ..." parts
     * separated by " ، ".
     */
    String[] ListViewItemsKonkoor = {"کنکور سراسری - دروس عمومی - زبان عربی","کنکور سراسری - دروس عمومی - زبان روسی","کنکور سراسری - دروس عمومی - زبان انگلیسی",
    "کنکور سراسری - دروس عمومی - زبان فرانسه","کنکور سراسری - دروس عمومی - زبان ایتالیایی","کنکور سراسری - دروس عمومی - زبان آلمانی","کنکور سراسری - دروس عمومی - دین و زندگی",
    "کنکور سراسری - دروس عمومی - زبان و ادبیات فارسی","کنکور سراسری - علوم ریاضی و فنی - ریاضی","کنکور سراسری - علوم ریاضی و فنی - شیمی","کنکور سراسری - علوم ریاضی و فنی - فیزیک","کنکور سراسری - علوم ریاضی و فنی - ریاضی گسسته","کنکور سراسری - علوم ریاضی و فنی - هندسه","کنکور سراسری - علوم ریاضی و فنی - جبر واحتمال",
    "کنکور سراسری - علوم ریاضی و فنی - حسابان","کنکور سراسری - علوم ریاضی و فنی - حساب دیفرانسیل و انتگرال",
    "کنکور سراسری - علوم ریاضی و فنی - هندسه تحلیلی","کنکور سراسری - علوم تجربی - شیمی","کنکور سراسری - علوم تجربی - زیست شناسی","کنکور سراسری - علوم تجربی - ریاضی","کنکور سراسری - علوم تجربی - زمین شناسی","کنکور سراسری - علوم انسانی - ریاضی","کنکور سراسری - علوم انسانی - فلسفه و منطق","کنکور سراسری - علوم انسانی - زبان عربی"
    ,"کنکور سراسری - علوم انسانی - روانشناسی","کنکور سراسری - علوم انسانی - زبان و ادبیات فارسی","کنکور سراسری - علوم انسانی - علوم اجتماعی","کنکور سراسری - علوم انسانی - تاریخ و جقرافیا","کنکور سراسری - علوم انسانی - اقتصاد","کنکور سراسری - هنر - خواص مواد","کنکور سراسری - هنر - خلاقیت موسیقی","کنکور سراسری - هنر - خلاقیت نمایشی","کنکور سراسری - هنر - خلاقیت تصویری و تجسمی"
    ,"کنکور سراسری - هنر - درک عمومی ریاضی فیزیک","کنکور سراسری - هنر - ترسیم فنی","کنکور سراسری - هنر - درک عمومی هنر"};

    String[] ListViewItemsZaban = {"زبان انگلیسی - مکالمه","زبان انگلیسی - عمومی","زبان انگلیسی - آیلتس IELTS","زبان انگلیسی - گرامر","زبان انگلیسی - تافل TOEFL","زبان انگلیسی - آزمون MSRT","زبان انگلیسی - آزمون EPT"
    ,"زبان انگلیسی - آزمون PTE","زبان انگلیسی - جی ار ای GRE","زبان انگلیسی - آزمون TOLIMO","زبان انگلیسی - آزمون MCHE","زبان انگلیسی - آزمون دولینگو DUOLINGO","زبان انگلیسی - آزمون OET","زبان انگلیسی - کودکان","زبان انگلیسی - مهاجرت","زبان انگلیسی - تجارت و کسب و کار","زبان انگلیسی - مصاحبه کاری","زبان انگلیسی - مبتدی","زبان انگلیسی - پیشرفته","زبان انگلیسی - فشرده","زبان عربی - مکالمه","زبان عربی - گرامر"
    ,"زبان آلمانی - مکالمه (مهاجرت)","زبان آلمانی - عمومی","زبان آلمانی - گوته","زبان ترکی استانبولی - مکالمه","زبان ترکی استانبولی - گرامر"
    ,"زبان فرانسه - مهاجرت","زبان فرانسه - عمومی","زبان ایتالیایی - مکالمه (مهاجرت)","زبان ایتالیایی - عمومی"
    ,"زبان روسی - مکالمه (مهاجرت)","زبان روسی - عمومی"
    ,"زبان اسپانیایی - گرامر","زبان اسپانیایی - مکالمه"
    ,"زبان ژاپنی - گرامر","زبان ژاپنی - مکالمه"
    ,"زبان چینی - گرامر","زبان چینی - مکالمه"};




    String[] ListViewItemsOmoomi = {"دروس عمومی دانشگاه - ریاضی عمومی ۱","دروس عمومی دانشگاه - ریاضی عمومی ۲","دروس عمومی دانشگاه - برنامه نویسی کامپیوتر","دروس عمومی دانشگاه - آمار و احتمال","دروس عمومی دانشگاه - فیزیک عمومی ۱","دروس عمومی دانشگاه - فیزیک عمومی ۲","دروس عمومی دانشگاه - معادلات دیفرانسیل",
    "دروس عمومی دانشگاه - شیمی عمومی","دروس عمومی دانشگاه - مبانی برنامه نویسی","دروس عمومی دانشگاه - محاسبات عددی"
    };

    String[] ListViewItemsHesabdari = {"رشته حسابداری - مدیریت مالی","رشته حسابداری - زبان تخصصی حسابداری","رشته حسابداری - حسابرسی سیستمهای کامپیوتر","رشته حسابداری - مدیریت تولید","رشته حسابداری - پژوهش عملیاتی","رشته حسابداری - مبانی سازمان و مدیریت","رشته حسابداری - حقوق تجارت","رشته حسابداری - آمار و کاربرد آن در مدیریت","رشته حسابداری - اصول تنظیم و کنترل بودجه","رشته حسابداری - حسابرسی","رشته حسابداری - حسابداری پیشرفته ۱ و ۲","رشته حسابداری - متون حسابداری ۱ و ۲","رشته حسابداری - حسابداری مالیاتی","رشته حسابداری - حسابداری میانه","رشته حسابداری - حسابداری صنعتی","رشته حسابداری - اصول حسابداری","رشته حسابداری - روش تحقیق","رشته حسابداری - پول و ارز بانکداری","رشته حسابداری - مالیه عمومی","رشته حسابداری - اصول مدیریت و تیوری سازمان","رشته حسابداری - حقوق تجارت","رشته حسابداری - پژوهش در عملیات ۱ و ۲","رشته حسابداری - ریاضی حسابداری","رشته حسابداری - اصول علم و اقتصاد ۱ و ۲"};


    String[] ListViewItemsRiazi = {"رشته ریاضی - بهینه سازی خطی","رشته ریاضی - مبانی احتمال","رشته ریاضی - مبانی آنالیز عددی","رشته ریاضی - جبر",
            "رشته ریاضی - آنالیز ریاضی","رشته ریاضی - برنامه سازی پیشرفته","رشته ریاضی - مبانی منطق و نظریه مجموعه ها","رشته ریاضی - روش های آماری","رشته ریاضی - احتمال"
            ,"رشته ریاضی - جبر خطی عددی","رشته ریاضی - مبانی جبر","رشته ریاضی - مبانی ماتریس ها و جبر خطی","رشته ریاضی - مبانی علوم ریاضی","رشته ریاضی - مبانی اقتصاد","رشته ریاضی - اقتصاد مهندسی","رشته ریاضی - نظریه اعداد","رشته ریاضی - گراف","رشته ریاضی - مبانی ترکیبات","رشته ریاضی - سیستم های دینامیکی","رشته ریاضی - بهینه سازی غیر خطی","رشته ریاضی - هندسه جبری مقدماتی","رشته ریاضی - توپولوژی عمومی","رشته ریاضی - آنالیز عددی","رشته ریاضی - توابع مختلط","رشته ریاضی - مبانی هندسه",
            "رشته ریاضی - جبر خطی","رشته ریاضی - مبانی ریاضی","رشته ریاضی - ریاضی ۱ و ۲ و ۳"};


    String[] ListViewItemsShimi = {"رشته شیمی - آلی","رشته شیمی - کاربرد طیف سنجی در شیمی آلی","رشته شیمی - جداسازی و شناسایی ترکیبات آلی","رشته شیمی - زبان تخصصی شیمی","رشته شیمی - شیمی معدنی ۱ و ۲","رشته شیمی - شیمی فیزیک",
            "رشته شیمی - شیمی تجزیه دستگاهی","رشته شیمی - شیمی تجزیه"
    };

    String[] ListViewItemsOloomeEghtesadi = {"رشته علوم اقتصادی - اقتصاد خرد ۱ و ۲","رشته علوم اقتصادی - اصول حسابداری  ۱ و ۲","رشته علوم اقتصادی - نظریه بازی ها","رشته علوم اقتصادی - مبانی بودجه","رشته علوم اقتصادی - اصول بیمه",
    "رشته علوم اقتصادی - اقتصاد ریاضی","رشته علوم اقتصادی - اصول مدیریت ریسک","رشته علوم اقتصادی - حسابداری شرکت ها","رشته علوم اقتصادی - سازمان و مدیریت صنعتی","رشته علوم اقتصادی - ارزیابی طرح های اقتصادی",
    "رشته علوم اقتصادی - اقتصاد توسعه","رشته علوم اقتصادی - تجارت بین الملل","رشته علوم اقتصادی - اصول سازمان و مدیریت",
    "رشته علوم اقتصادی - اقتصاد کشاورزی","رشته علوم اقتصادی - اقتصادی صنعتی","رشته علوم اقتصادی - برنامه ریزی اقتصادی",
    "رشته علوم اقتصادی - روش تحقیق","رشته علوم اقتصادی - نظام های اقتصادی","رشته علوم اقتصادی - اقتصاد منابع","رشته علوم اقتصادی - مالیه بین الملل",
    "رشته علوم اقتصادی - اقتصاد سنجی","رشته علوم اقتصادی - اقتصاد مدیریت","رشته علوم اقتصادی - پول و بانکداری",
    "رشته علوم اقتصادی - حقوق تجارت","رشته علوم اقتصادی - اقتصاد بخش عمومی  ۱ و ۲",
    "رشته علوم اقتصادی - اقتصاد کلان  ۱ و ۲"};

    String[] ListViewItemsAmar = {"رشته آمار - بهینه سازی خطی","رشته آمار - مبانی احتمال","رشته آمار - مبانی آنالیز عددی","رشته آمار - مدل های خطی","رشته آمار - اسنتباط آماری","رشته آمار - ریاضیات بیمه های عمر (Actuarial mathematics)","رشته آمار - تئوری ریسک","رشته آمار - حقوق بیمه","رشته آمار - اصول  و مبانی بیمه های زندگی","رشته آمار - اصول بیمه","رشته آمار - بیمه های اتکایی","رشته آمار - شبیه سازی",
    "رشته آمار - بهینه سازی غیر خطی","رشته آمار - روش های نمونه گیری","رشته آمار - روش های آماری","رشته آمار - مبانی آنالیز ریاضی","رشته آمار - مبانی ماتریس ها و جبر خطی","رشته آمار - مبانی علوم ریاضی","رشته آمار - آشنایی با احتمال و آمار فازی","رشته آمار - داده کاوی","رشته آمار - روش های تحلیل داده های بقا",
    "رشته آمار - روش های دنباله ای","رشته آمار - آشنایی با نظریه قابلیت اطمینان","رشته آمار - آشنایی با نظریه تصمیم",
    "رشته آمار - استنباط شواهدی","رشته آمار - آمار بیزی","رشته آمار - آشنایی با نظریه اطلاع","رشته آمار - حسابان تصادفی مقدماتی",
    "رشته آمار - آشنایی با رکوردها","رشته آمار - آشنایی با نظریه صف","رشته آمار - روش های چند متغییره گسسته",
    "رشته آمار - محاسبات آماری","رشته آمار -  کنترل کیفیت آماری","رشته آمار - روش های چند متغییره پیوسته",
    "رشته آمار - سری های زمانی","رشته آمار - رگرسیون","رشته آمار - روش های ناپارامتری","رشته آمار - نمونه گیری","رشته آمار - آمار ریاضی",
    "رشته آمار - فرآیند تصادفی"};


    String[] ListViewItemsOloomeKampiooter = {"رشته علوم کامپیوتر - برنامه نویسی پیشرفته","رشته علوم کامپیوتر - ساختمان داده و الگوریتم ها","رشته علوم کامپیوتر - مبانی احتمال","رشته علوم کامپیوتر - مبانی کامپیوتر و برنامه سازی","رشته علوم کامپیوتر - مبانی آنالیز عددی","رشته علوم کامپیوتر - هوش مصنوعی","رشته علوم کامپیوتر - شبکه های کامپیوتری","رشته علوم کامپیوتر - آنالیز ریاضی",
    "رشته علوم کامپیوتر - ریاضی گسسته دانشگاه","رشته علوم کامپیوتر - مبانی جبر","رشته علوم کامپیوتر - نظریه گراف و کاربردها","رشته علوم کامپیوتر - جبر خطی عددی","رشته علوم کامپیوتر - برنامه سازی پیشرفته","رشته علوم کامپیوتر - مبانی ماتریس ها و جبر خطی","رشته علوم کامپیوتر - ریز پردازنده","رشته علوم کامپیوتر - اصول طراحی نرم افزار","رشته علوم کامپیوتر - گرافیک کامپیوتری","رشته علوم کامپیوتر - طراحی هندسی کامپیوتری","رشته علوم کامپیوتر - شبیه سازی کامپیوتری","رشته علوم کامپیوتر - زبان های برنامه سازی","رشته علوم کامپیوتر - بهینه سازی پویا","رشته علوم کامپیوتر - بهینه سازی ترکیباتی","رشته علوم کامپیوتر - نظریه کد گذاری","رشته علوم کامپیوتر - مدارهای منطقی","رشته علوم کامپیوتر - پایگاه داده ها","رشته علوم کامپیوتر - کامپایلر","رشته علوم کامپیوتر - نظریه محاسبه",
    "رشته علوم کامپیوتر - طراحی و تحلیل الگوریتم ها","رشته علوم کامپیوتر - اصول سیستم های عامل","رشته علوم کامپیوتر - مبانی نظریه محاسبه","رشته علوم کامپیوتر - داده کاوی","رشته علوم کامپیوتر - جبر خطی عددی","رشته علوم کامپیوتر - آنالیز عددی","رشته علوم کامپیوتر - مبانی منطق و نظریه مجموعه ها","رشته علوم کامپیوتر - حل عددی معادلات دیفرانسیل","رشته علوم کامپیوتر - مبانی ماتریس ها و جبر خطی","رشته علوم کامپیوتر - مبانی آنالیز عددی","رشته علوم کامپیوتر - اصول سیستم های کامپیوتر","رشته علوم کامپیوتر - مبانی ترکیبات","رشته علوم کامپیوتر - مبانی ریاضی"};



    String[] ListViewItemsFizik = {"رشته فیزیک - مکانیک سیالات","رشته فیزیک - ذرات بنیادی مقدماتی","رشته فیزیک - الکترونیک","رشته فیزیک - لیزر","رشته فیزیک - ریاضی فیزیک ۱ و ۲","رشته فیزیک - مکانیک تحلیلی  ۱ و ۲","رشته فیزیک - فیزیک عمومی",
    "رشته فیزیک - امواج","رشته فیزیک - اکوستیک","رشته فیزیک - رآکتور","رشته فیزیک - فیزیک جو","رشته فیزیک - فیزیک زمین (ژیوفیزیک)","رشته فیزیک - هواشناسی دینامیکی","رشته فیزیک - هواشناسی عمومی","رشته فیزیک - نظریه گروه ها","رشته فیزیک - نسبیت","رشته فیزیک - زبان تخصصی فیزیک","رشته فیزیک - کاربرد کامپیوتر در فیزیک","رشته فیزیک - مکانیک آماری","رشته فیزیک - اختر فیزیک","رشته فیزیک - فیزیک پلاسما","رشته فیزیک - فیزیک هسته ای","رشته فیزیک - فیزیک حالت جامد","رشته فیزیک - اپتیک","رشته فیزیک - مکانیک کوانتومی ۱ و ۲",
    "رشته فیزیک - الکترومغناطیس","رشته فیزیک - ترمودینامیک و مکانیک آماری","رشته فیزیک - فیزیک محیط زیست","رشته فیزیک - فیزیک فضا","رشته فیزیک - زلزله شناسی","رشته فیزیک - محیط های الکترومغناطیسی","رشته فیزیک - فیزیک نجومی","رشته فیزیک - فیزیک جدید ۱ و ۲"};



    String[] ListViewItemsOptikVaLeyzer = {"رشته مهندسی اپتیک و لیزر - لیزر","رشته مهندسی اپتیک و لیزر - الکترونیک","رشته مهندسی اپتیک و لیزر - اپتوالکترونیک","رشته مهندسی اپتیک و لیزر - فیزیک قطعات نیمه رسانا","رشته مهندسی اپتیک و لیزر - فیزیک مدرن","رشته مهندسی اپتیک و لیزر - روش های ریاضی در اپتیک",
    "رشته مهندسی اپتیک و لیزر - تداخل سنجی","رشته مهندسی اپتیک و لیزر - الکترومغناطیس","رشته مهندسی اپتیک و لیزر - اصول طراحی دستگاه های اپتیکی",
    "رشته مهندسی اپتیک و لیزر - اپتیک هندسی","رشته مهندسی اپتیک و لیزر - اپتیک لایه های نازک","رشته مهندسی اپتیک و لیزر - اپتیک غیر خطی ۱","رشته مهندسی اپتیک و لیزر - آمار و احتمال در اپتیک"
    };
    String[] ListViewItemsImeni = {"رشته مهندسی ایمنی - ترمودینامیک","رشته مهندسی ایمنی - مکانیک سیالات","رشته مهندسی ایمنی - استاتیک و مقاومت مصالح","رشته مهندسی ایمنی - شیمی آلی","رشته مهندسی ایمنی - مبانی مهندسی برق","رشته مهندسی ایمنی - انتقال حرارت","رشته مهندسی ایمنی - فیزیک حرارت","رشته مهندسی ایمنی - شیمی فیزیک",
            "رشته مهندسی ایمنی - شیمی تجزیه","رشته مهندسی ایمنی - فیزیک مکانیک","رشته مهندسی ایمنی - فیزیک الکتریسیته و مغناطیس","رشته مهندسی ایمنی - شیمی نفت","رشته مهندسی ایمنی - خواص مواد","رشته مهندسی ایمنی - بیوشیمی","رشته مهندسی ایمنی - اصول تصفیه آبها و فاضلاب صنعتی"
    };

    String[] ListViewItemsBargh = {"رشته مهندسی برق - ترمودینامیک","رشته مهندسی برق - ریاضی مهندسی","رشته مهندسی برق - الکترونیک صنعتی","رشته مهندسی برق - مدارهای الکتریکی ۱ و ۲","رشته مهندسی برق - تجزیه و تحلیل سیستم ها","رشته مهندسی برق - امواج","رشته مهندسی برق - تحقیق در عملیات",
    "رشته مهندسی برق - مدارهای مجتمع CMOS","رشته مهندسی برق - مخابرات","رشته مهندسی برق - ماشین های الکتریکی ۱ و ۲","رشته مهندسی برق - الکترونیک","رشته مهندسی برق - بررسی سیستم های قدرت","رشته مهندسی برق - مخابرات بی سیم","رشته مهندسی برق - سیستم های مخابرات نوری",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - ",
    "رشته مهندسی برق - "

    };
    String[] ListViewItems = {""};




    /**
     * Builds the screen, shows the top-level list and wires both stages of list clicks plus the OK
     * button. The second-stage listener is not attached here; it is attached only after a
     * first-stage click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_teaching);
        // Holding portrait keeps a rotation from recreating the activity. A recreation would
        // rebuild the top-level list and reset category, since nothing here restores state.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Must follow setContentView, because findViewById searches the view tree that
        // setContentView inflated. Both fields must be bound before setAdapter and
        // setOnClickListener use them.
        Cast();
        arrayItem = new ArrayList<>();
        // The adapter is given the arrayItem list before the three Items are added. The three adds
        // all happen before setAdapter, so the list is already filled when it is attached to the
        // ListView.
        CustomAdapter customAdapter = new CustomAdapter(this,arrayItem);
        arrayItem.add(new Item(EBTEDAEITAMOTEVASETE));
        arrayItem.add(new Item(KONKOOR));
        arrayItem.add(new Item(ZABANKHAREJI));

        // This attachment is the only display of the CustomAdapter; each matching case below
        // replaces it with an ArrayAdapter.
        lv_teaching_select.setAdapter(customAdapter);


        // First-stage handler: it runs once, on the first tap in the top-level list. It turns the
        // tapped category into a checkbox list of subjects and then installs the second-stage
        // handler in its own place.
        lv_teaching_select.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id){
                // Case labels repeat the values of the category name fields above.
                switch (arrayItem.get(position).getName()){
                    // Example: tapping the "ابتدایی تا متوسطه" row sets LVI_NAME to
                    // EBTEDAEITAMOTEVASETE and shows the 18 rows of ListViewItemsEbtedaei. A later
                    // check of row 7 then appends ListViewItemsEbtedaei[7], "متوسطه اول هشتم".
                    case "ابتدایی تا متوسطه":
                        // Empties the list behind the top-level adapter, which is detached by the
                        // setAdapter call just after. The same clear opens every case.
                        arrayItem.clear();
                        LVI_NAME = EBTEDAEITAMOTEVASETE;
                        // simple_list_item_multiple_choice rows carry a check mark, with the text
                        // placed in android.R.id.text1. The checked state is read back from the
                        // ListView in the second-stage handler, not from these views.
                        ArrayAdapter<String> adapterEbtedaiOMotevaseteList = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsEbtedaei);
                        lv_teaching_select.setAdapter(adapterEbtedaiOMotevaseteList);
                        break;
                    case "کنکور سراسری":
                        arrayItem.clear();
                        LVI_NAME = KONKOOR;
                        ArrayAdapter<String> adapterKonkoorList = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsKonkoor);
                        lv_teaching_select.setAdapter(adapterKonkoorList);
                        break;
                    case "زبان های خارجی":
                        arrayItem.clear();
                        LVI_NAME = ZABANKHAREJI;
                        ArrayAdapter<String> adapterZabanKhareji = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsZaban);
                        lv_teaching_select.setAdapter(adapterZabanKhareji);
                        break;
                    case "دروس عمومی دانشگاه":
                        arrayItem.clear();
                        LVI_NAME = DOROOSEOMOOMI;
                        ArrayAdapter<String> adapterDoroosEomoomi = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsOmoomi);
                        lv_teaching_select.setAdapter(adapterDoroosEomoomi);
                        break;
                    case "رشته حسابداری":
                        arrayItem.clear();
                        LVI_NAME = HESABDARI;
                        ArrayAdapter<String> adapterHesabdari = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsHesabdari);
                        lv_teaching_select.setAdapter(adapterHesabdari);
                        break;
                    case "متوسطه اول":
                        arrayItem.clear();
                        LVI_NAME = MOTEVASETE1;
                        ArrayAdapter<String> adapterMotevaseteAvalList = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsMotevasete1);
                        lv_teaching_select.setAdapter(adapterMotevaseteAvalList);
                        break;
                    case "متوسطه دوم":
                        arrayItem.clear();
                        LVI_NAME = MOTEVASETE2;
                        ArrayAdapter<String> adapterMotevaseteDovomList = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsMotevasete2);
                        lv_teaching_select.setAdapter(adapterMotevaseteDovomList);
                        break;
                    case "رشته ریاضی":
                        arrayItem.clear();
                        LVI_NAME = RIAZI;
                        ArrayAdapter<String> adapterRiazi = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsRiazi);
                        lv_teaching_select.setAdapter(adapterRiazi);
                        break;
                    case "رشته شیمی":
                        arrayItem.clear();
                        LVI_NAME = SHIMI;
                        ArrayAdapter<String> adapterShimi = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsShimi);
                        lv_teaching_select.setAdapter(adapterShimi);
                        break;
                    case "رشته علوم اقتصادی":
                        arrayItem.clear();
                        LVI_NAME = OLOOMEEGHTSADI;
                        ArrayAdapter<String> adapterOloomeEghtesadi = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsOloomeEghtesadi);
                        lv_teaching_select.setAdapter(adapterOloomeEghtesadi);
                        break;
                    case "رشته آمار":
                        arrayItem.clear();
                        LVI_NAME = AMAR;
                        ArrayAdapter<String> adapterAmar = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsAmar);
                        lv_teaching_select.setAdapter(adapterAmar);
                        break;
                    case "رشته علوم کامپیوتر":
                        arrayItem.clear();
                        LVI_NAME = OLOOMEKAMPIOOTER;
                        ArrayAdapter<String> adapterOloomeKampiooter = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsOloomeKampiooter);
                        lv_teaching_select.setAdapter(adapterOloomeKampiooter);
                        break;
                    case "رشته فیزیک":
                        arrayItem.clear();
                        LVI_NAME = FIZIK;
                        ArrayAdapter<String> adapterFizik = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsFizik);
                        lv_teaching_select.setAdapter(adapterFizik);
                        break;
                    case "رشته مهندسی اپتیک و لیزر":
                        arrayItem.clear();
                        LVI_NAME = OPTIKVALEYZER;
                        ArrayAdapter<String> adapterOptikVaLeyzer = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsOptikVaLeyzer);
                        lv_teaching_select.setAdapter(adapterOptikVaLeyzer);
                        break;
                    case "رشته مهندسی ایمنی":
                        arrayItem.clear();
                        LVI_NAME = IMENI;
                        ArrayAdapter<String> adapterImeni = new ArrayAdapter<>(SelectTeachingActivity.this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, ListViewItemsImeni);
                        lv_teaching_select.setAdapter(adapterImeni);
                        break;
                }


                // Replaces the first-stage handler for every later tap, so the top-level switch
                // never runs again on this activity instance. The replacement sits after the
                // switch and is installed whichever case, if any, matched.
                lv_teaching_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Reads the ListView's record of checked rows after this tap has toggled
                        // one. That includes rows checked on earlier taps, not only the one just
                        // tapped.
                        sparseBooleanArray = lv_teaching_select.getCheckedItemPositions();
                        // Reset on every tap, so the string is always rebuilt from the full
                        // checked set. Unchecking a row therefore drops its subject instead of
                        // leaving it behind.
                        category = "";
                        // SparseBooleanArray keeps its keys in ascending order, so subjects join
                        // in list order, not tap order. Example with ListViewItemsMotevasete1:
                        // checking row 2, then row 0, yields "متوسطه اول هفتم ، متوسطه اول نهم ،
                        // ". The regex below then strips the final " ، ".
                        for (int i = 0; i < sparseBooleanArray.size(); i++) {
                            // Unchecked rows can still sit in the array with a false value, so
                            // only true entries contribute. With every row unchecked, category
                            // stays "" after the strip.
                            if (sparseBooleanArray.valueAt(i)) {
                                // These checks are independent ifs, not else-ifs. Because the
                                // labels are distinct, only the one equal to LVI_NAME appends, and
                                // it indexes the array that the matching case gave to the adapter.
                                if (LVI_NAME.equals(EBTEDAEITAMOTEVASETE))
                                    category += ListViewItemsEbtedaei[sparseBooleanArray.keyAt(i)] + " ، ";

                                if (LVI_NAME.equals(MOTEVASETE1))
                                    category += ListViewItemsMotevasete1[sparseBooleanArray.keyAt(i)] + " ، ";

                                if (LVI_NAME.equals(MOTEVASETE2))
                                    category += ListViewItemsMotevasete2[sparseBooleanArray.keyAt(i)] + " ، ";

                                if (LVI_NAME.equals(KONKOOR))
                                    category += ListViewItemsKonkoor[sparseBooleanArray.keyAt(i)] + " ، ";

                                if (LVI_NAME.equals(ZABANKHAREJI))
                                    category += ListViewItemsZaban[sparseBooleanArray.keyAt(i)] + " ، ";

                                if (LVI_NAME.equals(DOROOSEOMOOMI))
                                    category += ListViewItemsOmoomi[sparseBooleanArray.keyAt(i)] + " ، ";

                                if (LVI_NAME.equals(HESABDARI))
                                    category += ListViewItemsHesabdari[sparseBooleanArray.keyAt(i)] + " ، ";

                                if (LVI_NAME.equals(RIAZI))
                                    category += ListViewItemsRiazi[sparseBooleanArray.keyAt(i)] + " ، ";

                                if (LVI_NAME.equals(SHIMI))
                                    category += ListViewItemsShimi[sparseBooleanArray.keyAt(i)] + " ، ";


                                if (LVI_NAME.equals(OLOOMEEGHTSADI))
                                    category += ListViewItemsOloomeEghtesadi[sparseBooleanArray.keyAt(i)] + " ، ";


                                if (LVI_NAME.equals(AMAR))
                                    category += ListViewItemsAmar[sparseBooleanArray.keyAt(i)] + " ، ";


                                if (LVI_NAME.equals(OLOOMEKAMPIOOTER))
                                    category += ListViewItemsOloomeKampiooter[sparseBooleanArray.keyAt(i)] + " ، ";


                                if (LVI_NAME.equals(FIZIK))
                                    category += ListViewItemsFizik[sparseBooleanArray.keyAt(i)] + " ، ";

                                if (LVI_NAME.equals(OPTIKVALEYZER))
                                    category += ListViewItemsOptikVaLeyzer[sparseBooleanArray.keyAt(i)] + " ، ";

                                if (LVI_NAME.equals(IMENI))
                                    category += ListViewItemsImeni[sparseBooleanArray.keyAt(i)] + " ، ";

                            }
                        }
                        // Strip the trailing separator.
                        category = category.replaceAll("( ، )*$", "");
                    }
                });

            }
        });


        // Publishing happens only here. The value sent is whatever the last sub-list tap computed,
        // or "" if no sub-list row was ever tapped.
        btn_ok_teaching2_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the selection to the next screen through a static field on Api rather than
                // an Intent extra, so the profile screen has to read it from there.
                Api.strCategorySelect = category;
                Intent intent =  new Intent(SelectTeachingActivity.this ,ProfileRepairManActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back on the profile screen
                // does not return to the selection list.
                finish();

            }
        });




    }
    /**
     * Back goes straight to the profile screen from either stage; it does not step back from a
     * sub-list to the category list. It never assigns Api.strCategorySelect, so any checked
     * subjects are dropped.
     */
    @Override
    public void onBackPressed() {
        Intent intent =  new Intent(SelectTeachingActivity.this ,ProfileRepairManActivity.class);
        startActivity(intent);
        finish();
        // Runs after finish has already been requested, so the default back handling acts on an
        // activity that is already finishing.
        super.onBackPressed();
    }
    /**
     * Binds the list and the OK button from activity_select_teaching. It has to run after
     * setContentView and before any listener or adapter is set on these fields.
     */
    private void Cast(){
        lv_teaching_select=findViewById(R.id.lv_teaching2_select);
        btn_ok_teaching2_select=findViewById(R.id.btn_ok_teaching2_select);

    }
}
