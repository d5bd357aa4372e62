# Run by Maven: unpacks the AARs in target/dependency, puts their classes in target/classes, and makes
# target/res.apk and R from src/main/res and the AARs' res with Debian's aapt.
set -e
cd target
mkdir -p classes gen
for aar in dependency/*.aar; do
  dir=${aar%.aar}
  rm -rf $dir && unzip -qo $aar -d $dir
  [ ! -f $dir/classes.jar ] || unzip -qo $dir/classes.jar -d classes
  [ -d $dir/res ] || continue
  # aapt rejects the <id name=.../> shorthand.
  find $dir/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
done
aapt p -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -F res.apk -J gen --extra-packages ${packages#:}
javac -d classes $(find gen -name R.java)
