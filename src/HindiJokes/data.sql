-- Seed data of the HindiJokes app's database; the build turns it into the encrypted database asset.
CREATE TABLE content (category TEXT, listItem TEXT);
CREATE TABLE type (type TEXT, image BLOB);

INSERT INTO content VALUES
  ('Teacher Student', 'टीचर: बताओ, पानी का फॉर्मूला क्या है?' || char(10) || 'छात्र: H I J K L M N O' || char(10) || 'टीचर: ये क्या है?' || char(10) || 'छात्र: आपने ही कहा था H to O!'),
  ('Teacher Student', 'टीचर: तुम रोज़ देर से क्यों आते हो?' || char(10) || 'छात्र: सर, बोर्ड पर लिखा है "धीरे चलें, स्कूल आगे है"।'),
  ('Teacher Student', 'टीचर: होमवर्क क्यों नहीं किया?' || char(10) || 'छात्र: सर, बिजली चली गई थी।' || char(10) || 'टीचर: तो मोमबत्ती जला लेते।' || char(10) || 'छात्र: माचिस भगवान जी के पास थी, और वो पूजा में थे।'),
  ('Teacher Student', 'टीचर: एक पेड़ पर दस चिड़ियाँ बैठी थीं, एक उड़ गई, कितनी बचीं?' || char(10) || 'छात्र: एक भी नहीं, बाकी सब डर कर उड़ गईं!'),
  ('Husband Wife', 'पत्नी: सुनो जी, आज खाने में क्या बनाऊँ?' || char(10) || 'पति: जो तुम्हें अच्छा लगे।' || char(10) || 'पत्नी: तो फिर आज बाहर खाने चलते हैं!'),
  ('Husband Wife', 'पति: मैं तुम्हारे लिए चाँद-तारे तोड़ लाऊँगा।' || char(10) || 'पत्नी: पहले सब्ज़ी तो ले आओ, वो भी याद नहीं रहती।'),
  ('Husband Wife', 'पत्नी: तुम मेरा जन्मदिन फिर भूल गए!' || char(10) || 'पति: मैं क्या करूँ, तुम तो हर साल वैसी ही दिखती हो।'),
  ('Husband Wife', 'पति: आज खाना बहुत स्वादिष्ट बना है।' || char(10) || 'पत्नी: होटल से मँगवाया है।'),
  ('Doctor', 'मरीज़: डॉक्टर साहब, मुझे भूलने की बीमारी है।' || char(10) || 'डॉक्टर: कब से?' || char(10) || 'मरीज़: कब से क्या?'),
  ('Doctor', 'डॉक्टर: रोज़ सुबह दौड़ने जाया करो।' || char(10) || 'मरीज़: जी, पर घर वापस कैसे आऊँगा?'),
  ('Doctor', 'मरीज़: डॉक्टर, मुझे सब कुछ दो-दो दिखता है।' || char(10) || 'डॉक्टर: आप चारों बैठ जाइए।'),
  ('Doctor', 'डॉक्टर: आपकी नींद कैसी है?' || char(10) || 'मरीज़: नींद तो बहुत अच्छी है, बस दफ़्तर में आती है।');

INSERT INTO type VALUES
  ('Teacher Student', readfile('images/teacher_student.png')),
  ('Husband Wife', readfile('images/husband_wife.png')),
  ('Doctor', readfile('images/doctor.png'));
